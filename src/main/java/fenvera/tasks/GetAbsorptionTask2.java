/*
 * Tops up carried overload doses outside an instanced region, doing at most one step on each call
 * to run. It stops once the dose count from the injected plugin reaches the configured target.
 * Otherwise it fills an open amount prompt whose text contains the first table entry with the
 * shortfall, or interacts with the nearest object named by the second entry. Returning true
 * reports that an action was taken, and false that there was nothing to do. The string table is
 * filled once in the static initializer, before any instance can run.
 */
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
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Get Absorption", priority = 6, blocking = true)
public class GetAbsorptionTask2 extends Task {
    // decrypted once when the class is loaded
    private static String[] stringTable;

    static {
        initStringTable();
    }

    private final Client client;

    private final SquireFenveRa fenveRa;

    private final SquireFenveRaConfig config;

    @Inject
    public GetAbsorptionTask2(final SquireFenveRa fenveRa, final SquireFenveRaConfig config, final Client client) {
        this.fenveRa = fenveRa;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        // only outside the instance
        if (this.client.isInInstancedRegion()) {
            return false;
        }

        // Doses currently carried, as counted by the plugin, compared against the configured
        // overload target.
        int current = fenveRa.getOverloadDoses();
        // Example: with a target of 4 and 4 held the task stops here, while with 1 held the flow
        // continues and a matching prompt below would receive 3.
        if (current >= this.config.overload()) {
            return false;
        }

        // answer the amount prompt with the missing doses
        if (Dialog.isEnterInputOpen() && Dialog.getText().contains(stringTable[0])) {
            // The amount is always positive here, because the check above has already returned
            // once current reaches the target.
            Dialog.enterAmount(this.config.overload() - current);
            return true;
        }

        // Null when no object matching the second entry is loaded nearby, in which case this run
        // does nothing.
        TileObject idol = TileObjects.getNearest(stringTable[1]);
        if (idol == null) {
            return false;
        }

        // The third entry is the menu action, and a later run answers the amount prompt if one
        // opens.
        idol.interact(stringTable[2]);
        return true;
    }

    /**
     * Fills the three slots in the order that run reads them: entry 0 goes through decrypt2, and
     * entries 1 and 2 through decrypt1.
     */
    private static void initStringTable() {
        stringTable = new String[3];
        stringTable[0] = decrypt2("", "");
        stringTable[1] = decrypt1("", "");
        stringTable[2] = decrypt1("", "");
    }

    /**
     * Builds a DES key from the first 8 bytes of the password's digest, Base64-decodes the input
     * and decrypts it in mode 2, which is Cipher.DECRYPT_MODE, then reads the result as UTF-8. Any
     * exception is printed and yields null.
     */
    private static String decrypt1(String inputString, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            final byte[] digestOfPassword = md.digest(password.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(digestOfPassword, 8), "DES");

            // decrypt the text
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, key);

            final byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(inputString.getBytes(StandardCharsets.UTF_8)));
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Follows the same steps as decrypt1, but uses the whole digest as key material and takes the
     * algorithm names from its getInstance arguments. Errors are printed and fall through to
     * return null.
     */
    private static String decrypt2(final String paramString, final String paramString2) {
        try {
            final MessageDigest localMessageDigest = MessageDigest.getInstance("");
            final byte[] arrayOfByte1 = localMessageDigest.digest(paramString2.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec localSecretKeySpec = new SecretKeySpec(arrayOfByte1, "");
            final Cipher localCipher = Cipher.getInstance("");
            localCipher.init(2, localSecretKeySpec);
            final byte[] arrayOfByte2 = localCipher.doFinal(Base64.getDecoder().decode(paramString.getBytes(StandardCharsets.UTF_8)));
            return new String(arrayOfByte2, StandardCharsets.UTF_8);
        } catch (final Exception localException) {
            localException.printStackTrace();
        }
        return null;
    }
}
