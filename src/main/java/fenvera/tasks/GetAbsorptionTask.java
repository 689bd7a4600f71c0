package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Get Absorption", priority = 6, blocking = true)
public class GetAbsorptionTask extends Task {
    private final SquireFenveRa fenveRa;
    private final SquireFenveRaConfig config;
    private final Client client;

    @Inject
    public GetAbsorptionTask(SquireFenveRa fenveRa, SquireFenveRaConfig config, Client client) {
        this.fenveRa = fenveRa;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (client.isInInstancedRegion()) return false;

        int current = fenveRa.getAbsorptionDoses();
        if (current >= config.absorption()) return false;

        if (Dialog.isEnterInputOpen() && Dialog.getText().contains(strings[0])) {
            Dialog.enterAmount(config.absorption() - current);
            return true;
        }

        TileObject obj = TileObjects.getNearest(strings[1]);
        if (obj == null) return false;
        obj.interact(strings[2]);
        return true;
    }

    private static int[] intConstants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    private static void initConstants(){
        intConstants = new int[4];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 2;
        intConstants[3] = 3;
    }

    private static void initStrings(){
        (strings = new String[intConstants[0xCB ^ 0xC8]])[intConstants[0x5D ^ 0x5D]] = decodeXor("", "");
        strings[intConstants[0x6D ^ 0x6C]] = decryptCipher("", "");
        strings[intConstants[0x3C ^ 0x3E]] = decryptCipher("", "");
    }

    private static boolean isNonZero(final int i) {
        return i != 0;
    }
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    private static boolean isNull(final Object o) {
        return o == null;
    }
    private static String decodeXor(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = intConstants[0xA ^ 0xA];
        final char[] charArray2 = s.toCharArray();
        for (int length = charArray2.length, i = intConstants[0x60 ^ 0x60]; isLessThan(i, length); ++i) {
            sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
            n += intConstants[0x23 ^ 0x22];
        }
        return String.valueOf(sb);
    }
    private static String decryptCipher(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("")
                                                                    .digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(intConstants[0x24 ^ 0x26], key);
            return new String(instance.doFinal(Base64.getDecoder()
                                                      .decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
}
