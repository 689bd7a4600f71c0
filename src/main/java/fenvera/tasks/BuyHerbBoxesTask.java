package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Buy Herb Boxes", priority = 150, blocking = true)
public class BuyHerbBoxesTask extends Task {
    private final SquireFenveRa zone;
    private final SquireFenveRaConfig config;
    private final Client client;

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
            if ("  ".length() < -" ".length()) {
                return null;
            }
        }

        return String.valueOf(result);
    }

    private static void initStrings() {
        strings = new String[intConstants[11]];
        strings[intConstants[0]] = xorDecode("", "");
        strings[intConstants[1]] = decryptDes("", "");
        strings[intConstants[7]] = decryptCipher("", "");
        strings[intConstants[8]] = xorDecode("", "");
        strings[intConstants[9]] = xorDecode("", "");
        strings[intConstants[2]] = xorDecode("", "");
        strings[intConstants[10]] = decryptDes("", "");
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[12]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[7], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptCipher(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[7], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    private static boolean atLeast(int a, int b) {
        return a >= b;
    }

    private static boolean nonNull(Object a) {
        return a != null;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static boolean isNull(Object a) {
        return a == null;
    }

    private static boolean isPositive(int a) {
        return a > 0;
    }

    private static int[] intConstants;

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static void initIntConstants() {
        intConstants = new int[13];
        intConstants[0] = (0x67 ^ 0x71) & ~(0x4d ^ 0x5b);
        intConstants[1] = " ".length();
        intConstants[2] = 0xb9 ^ 0x89 ^ (0x3a ^ 0xf);
        intConstants[3] = ~0x4004 & 0x4f7d;
        intConstants[4] = 0x7e ^ 0x2a ^ (0xd1 ^ 0x8a);
        intConstants[5] = -(~0x247c & 0x7eff) & (~0x20 & 0x7fbe);
        intConstants[6] = 48 + 85 - 98 + 171;
        intConstants[7] = "  ".length();
        intConstants[8] = "   ".length();
        intConstants[9] = 0x15 ^ 4 ^ (0xf ^ 0x1a);
        intConstants[10] = 0xaf ^ 0xa9;
        intConstants[11] = 0x5a ^ 0x5d;
        intConstants[12] = 0xea ^ 0x81 ^ (0x55 ^ 0x36);
    }

    @Inject
    public BuyHerbBoxesTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
        this.zone = zone;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (isZero(config.herbBox() ? 1 : 0)) return intConstants[0] != 0;
        if (isNonZero(client.isInInstancedRegion() ? 1 : 0)) return intConstants[0] != 0;

        List<Item> list = Inventory.getAll(new String[]{strings[intConstants[0]]});
        if (lessThan(Inventory.getFreeSlots(), intConstants[2]) && isZero(list.size())) return intConstants[0] != 0;
        if (isPositive(list.size())) {
            Inventory.doActions(item -> item.getName().startsWith(strings[intConstants[10]]), new String[]{strings[intConstants[1]]});
            return intConstants[1] != 0;
        }

        int varbitValue = Static.getClient().getVarbitValue(intConstants[3]);
        if (atLeast(varbitValue, intConstants[4])) return intConstants[0] != 0;

        if (lessThan(Vars.getVarp(NmzConstants.pointsVarp), intConstants[5] * (intConstants[4] - varbitValue))) return intConstants[0] != 0;
        int storedOverload = Static.getClient().getVarbitValue(NmzConstants.storedOverloadVarbit);
        int storedAbsorption = Static.getClient().getVarbitValue(NmzConstants.storedAbsorptionVarbit);

        if (atLeast(storedOverload + zone.getOverloadDoses(), config.overload()) && !lessThan(storedAbsorption + zone.getAbsorptionDoses(), config.absorption())) {
            Widget widget = Widgets.get(intConstants[6], intConstants[1], intConstants[1]);
            if (nonNull(widget) && !isZero(widget.isVisible() ? 1 : 0)) {
                Widget childWidget = Widgets.get(intConstants[6], NmzConstants.herbBoxChild, NmzConstants.herbBoxSlot);
                if (isNull(childWidget)) return intConstants[0] != 0;
                childWidget.interact(strings[intConstants[2]]);
                return intConstants[1] != 0;
            }

            System.out.println(strings[intConstants[7]]);

            TileObject nearestObject = TileObjects.getNearest(new String[]{strings[intConstants[8]]});
            if (isNull(nearestObject)) return intConstants[0] != 0;
            nearestObject.interact(strings[intConstants[9]]);
            return intConstants[1] != 0;
        }

        return intConstants[0] != 0;
    }
}
