package fenvera.tasks;

import gg.normetro.client.Squire;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name="Enter Dream", priority = 1, blocking = true)
public class EnterDreamTask extends Task {
    private final SquireFenveRa fenveRa;
    private final SquireFenveRaConfig config;
    private final Client client;

    @Inject
    public EnterDreamTask(SquireFenveRa fenveRa, SquireFenveRaConfig config, Client client) {
        this.fenveRa = fenveRa;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {

        if (client.isInInstancedRegion()) return false;

        if(Static.getClient().getVarbitValue(NmzConstants.dreamStartedVarbit) == 0 ||
           fenveRa.getAbsorptionDoses() < config.absorption() ||
           fenveRa.getOverloadDoses() < config.overload()){
            return false;
        }

        if(Static.getClient().getVarbitValue(NmzConstants.cofferVarbit) < 26) {
            Log.error(strings[0]);
            Squire.stop();
            return true;
        }

        if(!Movement.shouldWalk())return false;
        Widget w = Widgets.get(NmzConstants.dreamAcceptGroup, NmzConstants.dreamAcceptChild);

        if(w != null && w.isVisible()){
            w.interact(0, 30, -1, w.getId());
            System.out.println(strings[1]);
            return true;
        }

        TileObject obj = TileObjects.getNearest(e-> e.getName().contains(strings[3]) && e.hasAction(strings[4]));

        if(obj == null)return false;

        obj.interact(strings[2]);
        return true;
    }

    private static int[] constants;
    private static String[] strings;
    static {
        initConstants();
        initStrings();
    }
    private static void initConstants(){
        constants = new int[10];
        constants[0] = 0;
        constants[1] = 26;
        constants[2] = 1;
        constants[3] = 30;
        constants[4] = -1;
        constants[5] = 2;
        constants[6] = 3;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 8;
    }
    private static void initStrings(){
        (strings = new String[constants[8]])[constants[0]] = decryptCipher("", "");
        strings[constants[2]] = decryptCipher("", "");
        strings[constants[5]] = decodeXor("", "");
        strings[constants[6]] = decryptDes("", "");
        strings[constants[7]] = decodeXor("", "");
    }
    private static boolean isZero(final int n) {
        return n == 0;
    }
    private static String decodeXor(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = constants[0];
        final char[] charArray2 = s.toCharArray();
        for (int length = charArray2.length, i = constants[0]; isLessThan(i, length); ++i) {
            sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
            n += " ".length();
        }
        return String.valueOf(sb);
    }
    private static boolean isNonZero(final int i) {
        return i != 0;
    }
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(constants[5], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    private static boolean isNull(final Object o) {
        return o == null;
    }
    private static String decryptCipher(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(constants[5], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
