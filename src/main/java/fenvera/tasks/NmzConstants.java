package fenvera.tasks;

public class NmzConstants {
	public static final int unitSlotL = " ".length();
	public static final int unitSlotM = NmzConstants.unitSlotL;
	public static final int unitSlotK = 206;
	public static int unitSlotN = 6;
	public static int unitSlotO = 4;
	public static int unitSlotP = NmzConstants.unitSlotN;
	public static int unitSlotQ = 9;
	public static int unitSlotR = 20;
	public static int unitSlotS = 3953;
	public static int unitSlotT = 3954;
	public static int unitSlotU = 3946;
	public static int unitSlotV = 129;
	public static int unitSlotW = 6;
	public static int unitSlotX = 3948;
	public static int unitSlotY = 1060;
}
