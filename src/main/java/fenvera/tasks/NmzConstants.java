/*
 * Holds fixed interface, slot, varbit and varp numbers as static fields. rewardShopSubChild and
 * overloadSlot copy the values of rewardShopChild (1) and potionsChild (6) when the class is
 * initialized. Because of that, reassigning the non-final potionsChild later leaves overloadSlot
 * at 6.
 */
package fenvera.tasks;

public class NmzConstants {
	public static final int rewardShopChild = " ".length();
	public static final int rewardShopSubChild = NmzConstants.rewardShopChild;
	public static final int rewardShopGroup = 206;
	public static int potionsChild = 6;
	public static int herbBoxChild = 4;
	public static int overloadSlot = NmzConstants.potionsChild;
	public static int absorptionSlot = 9;
	public static int herbBoxSlot = 20;
	public static int storedOverloadVarbit = 3953;
	public static int storedAbsorptionVarbit = 3954;
	public static int dreamStartedVarbit = 3946;
	public static int dreamAcceptGroup = 129;
	public static int dreamAcceptChild = 6;
	public static int cofferVarbit = 3948;
	public static int pointsVarp = 1060;
}
