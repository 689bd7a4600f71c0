/*
 * Turns on the special attack once every check passes: power surge is enabled, the selected spec
 * gear option differs from stringConstants[0], the player is in an instanced region, the zone is
 * active, spec is not already enabled, and spec energy is at least 60. A matching gear selection
 * logs stringConstants[1] as an error. Each failed check returns false, and a toggle returns true.
 * The string table is filled at class load by decryptBlowfish and decryptDes, which both read
 * intConstants, so initInts must run before initStrings.
 */
package fenvera.tasks;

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
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Using special attack", priority = 50)
public class SpecialAttack extends Task
{

    private final SquireFenveRa zone;
    private final SquireFenveRaConfig config;

    private final Client client;
    private boolean initialized;

    private SpecGearProvider specGearProvider;

    @Inject
    public SpecialAttack(SquireFenveRa zone, SquireFenveRaConfig config, Client client)
    {
        // The static initializer has already filled intConstants before any constructor runs, so
        // initialized starts false.
        initialized = intConstants[0] != 0;
        this.zone = zone;
        this.config = config;
        this.client = client;
    }

    public boolean run()
    {
        if (isZero(config.powerSurge() ? 1 : 0))
        {
            return intConstants[0] != 0;
        }

        // Checked before the region and zone checks, so this error is logged on every run while
        // that option is selected, even outside an instance.
        if (isNonZero(config.specGear().getSelected().equals(stringConstants[0]) ? 1 : 0))
        {
            Log.error(stringConstants[1]);
            return intConstants[0] != 0;
        }
        if (isZero(client.isInInstancedRegion() ? 1 : 0))
        {
            return intConstants[0] != 0;
        }
        if (isZero(zone.isActive() ? 1 : 0))
        {
            return intConstants[0] != 0;
        }

        if (isNonZero(Combat.isSpecEnabled() ? 1 : 0))
        {
            return intConstants[0] != 0;
        }
        // Example: energy 55 is below intConstants[2] = 60 and returns false, while exactly 60
        // falls through to the toggle.
        if (isLessThan(Combat.getSpecEnergy(), intConstants[2]))
        {
            return intConstants[0] != 0;
        }


        Combat.toggleSpec();
        System.out.println(stringConstants[2]);
        return intConstants[1] != 0;
    }

    private static int[] intConstants;
    private static String[] stringConstants;
    static
    {
        initInts();
        initStrings();
    }

    private static boolean isZero(int n)
    {
        return n == 0;
    }
    private static boolean isLessThan(int a, int b)
    {
        return a < b;
    }
    private static boolean isNonZero(int n)
    {
        return n != 0;
    }
    /**
     * Hashes the key with the named MessageDigest, uses the full digest as a Blowfish key, and
     * decrypts the Base64-decoded input in mode intConstants[3], which is 2, the value of
     * Cipher.DECRYPT_MODE. Any exception is printed and null is returned, so a string slot can end
     * up null.
     */
    private static String decryptBlowfish(String input, String key)
    {
        String decryptedStr;
        try
        {
            final SecretKeySpec key2 = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipherText = Cipher.getInstance("Blowfish");
            cipherText.init(intConstants[3], key2);
            decryptedStr = new String(cipherText.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        return decryptedStr;
    }
    private static void initInts()
    {
        intConstants = new int[6];
        intConstants[0] = 0;
        intConstants[1] = " ".length();
        intConstants[2] = 60;
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 8;
    }
    private static void initStrings()
    {
        // The table has three slots, intConstants[4] = 3; the slots are indexed 0, 1 and 2 through
        // intConstants[0], [1] and [3].
        stringConstants = new String[intConstants[4]];
        stringConstants[intConstants[0]] = decryptBlowfish("","");
        stringConstants[intConstants[1]] = decryptDes("","");
        stringConstants[intConstants[3]] = decryptBlowfish("","jVwer");
    }
    private static String decryptDes(String input, String key)
    {
        String decryptedStr;
        try
        {
            // Arrays.copyOf cuts or zero-pads the digest to intConstants[5] = 8 bytes, the key
            // size DES takes.
            final SecretKeySpec key2 = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            Cipher cipherText = Cipher.getInstance("DES");
            cipherText.init(intConstants[3], key2);
            decryptedStr = new String(cipherText.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        return decryptedStr;
    }
}
