package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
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
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Start Dream", priority = 100, blocking = true)
public class StartDreamTask extends Task {
    private final Client client;
    private final SquireFenveRa zone;
    private final SquireFenveRaConfig config;

    private static String[] strings;

    static {
        initIntConstants();
        initStrings();
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        for(int i = intConstants[0]; lessThan(i, length); ++i) {
            char c = chars[i];
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            "".length();
            if (((0x5e ^ 0x13) & ~(0x58 ^ 0x15)) != 0) {
                return null;
            }
        }

        return String.valueOf(result);
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static void initStrings() {
        strings = new String[intConstants[7]];
        strings[intConstants[0]] = decryptDes("", "");
        strings[intConstants[1]] = decryptCipher("", "");
        strings[intConstants[2]] = xorDecode("", "");
        strings[intConstants[3]] = xorDecode("", "");
        strings[intConstants[4]] = decryptDes("", "");
        strings[intConstants[5]] = decryptCipher("", "");
        strings[intConstants[6]] = decryptDes("", "");
    }

    private static void initIntConstants() {
        intConstants = new int[9];
        intConstants[0] = (0x51 ^ 0x63 ^ (0x5c ^ 0x26)) & (100 + 150 - 200 + 153 ^ 79 + 3 - 33 + 82 ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0x2d ^ 0x13 ^ (0xfb ^ 0xc1);
        intConstants[5] = 0x5d ^ 0x58;
        intConstants[6] = 0xc7 ^ 0xc1;
        intConstants[7] = 0xa2 ^ 0xa7 ^ "  ".length();
        intConstants[8] = 0x81 ^ 0x89;
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static int[] intConstants;

    private static String decryptCipher(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object a) {
        return a == null;
    }

    @Inject
    public StartDreamTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
        this.zone = zone;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (isNonZero(client.isInInstancedRegion() ? 1 : 0)) return intConstants[0] != 0;
        if (isNonZero(Static.getClient().getVarbitValue(NmzConstants.dreamStartedVarbit))) return intConstants[0] != 0;
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return intConstants[1] != 0;
        }

        if (isNonZero(Dialog.isViewingOptions() ? 1 : 0) && isNonZero(Dialog.hasOption(strings[intConstants[0]]) ? 1 : 0)) {
            System.out.println(Dialog.getText());
            Dialog.chooseOption(new String[]{strings[intConstants[1]]});
            return intConstants[1] != 0;
        }

        if (isNonZero(Dialog.isOpen() ? 1 : 0) && isNonZero(Dialog.hasOption(option -> option.startsWith(strings[intConstants[6]])) ? 1 : 0)) {
            System.out.println(strings[intConstants[2]]);
            Dialog.chooseOption(new String[]{strings[intConstants[3]]});
            return intConstants[1] != 0;
        }

        NPC npc = NPCs.getNearest(new String[]{strings[intConstants[4]]});
        if (isNull(npc)) return intConstants[0] != 0;
        npc.interact(strings[intConstants[5]]);
        return intConstants[1] != 0;
    }
}
