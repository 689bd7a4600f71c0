/*
 * Drinks an inventory item whose name starts with a stored prefix, but only when a series of
 * checks passes. The task must be enabled in config, the player must be in an instanced region, a
 * client varbit must read zero, and boosted hitpoints must be at least 51. The static block builds
 * the int table first and then the string table from it. run() reads both tables to get its
 * thresholds, indexes and boolean results, returning false on every skip and true only after the
 * item is used.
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
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Drink Overload", priority = 20, blocking = true)
public class DrinkOverloadTask extends Task {
	private final SquireFenveRaConfig config;
	private final SquireFenveRa zone;
	private final Client client;
	/**
	 * Set once by initConstants to 0, 3955, 51, 1, 2, 3, 8. Entries 0 and 3 also act as false and
	 * true when compared with zero in run().
	 */
	private static int[] constants;
	/**
	 * Holds three entries: index 0 is the low-hitpoints log message, index 1 the interaction
	 * action and index 2 the item name prefix.
	 */
	private static String[] strings;

	static {
		// initConstants must run before initStrings, because initStrings sizes and indexes its
		// array through the constants table.
		initConstants();
		initStrings();
	}

	/**
	 * Hashes the key string with MessageDigest and uses the digest as the secret key. It then
	 * decrypts the Base64-decoded input with the cipher in mode 2, which is Cipher.DECRYPT_MODE.
	 * Any exception is printed and null is returned.
	 */
	private static String decrypt(final String string, final String string2) {
		final String string3 = "";
		try {
			final MessageDigest instance = MessageDigest.getInstance(string3);
			instance.update(string2.getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec secretKeySpec = new SecretKeySpec(instance.digest(), string3);
			final Cipher instance2 = Cipher.getInstance(string3);
			instance2.init(DrinkOverloadTask.constants[4], secretKeySpec);
			return new String(instance2.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the input, then XORs each char with the key, cycling through the key.
	private static String xorDecode(String s, final String s2) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = s2.toCharArray();
		// Both the key index and the character index start at constants[0], which is 0. The key
		// index wraps by modulo, so with a 3-char key, character 3 reuses key char 0.
		int i = DrinkOverloadTask.constants[0];
		final char[] charArray2 = s.toCharArray();
		final int length = charArray2.length;
		int n = DrinkOverloadTask.constants[0];
		while (isLessThan(n, length)) {
			final char c = charArray2[n];
			sb.append((char)(c ^ charArray[i % charArray.length]));
			++i;
			++n;
		}
		return String.valueOf(sb);
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	@Inject
	public DrinkOverloadTask(final SquireFenveRa squireFenveRa, final SquireFenveRaConfig squireFenveRaConfig, final Client client) {
		this.zone = squireFenveRa;
		this.config = squireFenveRaConfig;
		this.client = client;
	}

	private static boolean isPositive(final int n) {
		return n > 0;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	/**
	 * Each guard returns false because constants[0] is 0, so the caller sees true only when the
	 * drink interaction is issued.
	 */
	public boolean run() {
		if (isZero(this.config.overload())) {
			return DrinkOverloadTask.constants[0] != 0;
		}
		// A false isInInstancedRegion maps to 0 and ends the task here.
		if (isZero(this.client.isInInstancedRegion() ? 1 : 0)) {
			return DrinkOverloadTask.constants[0] != 0;
		}
		final int varbitValue = Static.getClient().getVarbitValue(DrinkOverloadTask.constants[1]);
		// Any positive varbit value skips the drink; only zero or below passes.
		if (isPositive(varbitValue)) {
			return DrinkOverloadTask.constants[0] != 0;
		}
		// Boosted hitpoints below 51 log strings[0] and skip. For example, 50 stops here while 51
		// continues.
		if (isLessThan(Skills.getBoostedLevel(Skill.HITPOINTS), DrinkOverloadTask.constants[2])) {
			Log.error(DrinkOverloadTask.strings[DrinkOverloadTask.constants[0]]);
			return DrinkOverloadTask.constants[0] != 0;
		}
		// Any inventory item whose name starts with strings[2] qualifies, and the first one found
		// is used.
		final Item overload = Inventory.getFirst(item -> item.getName().startsWith(DrinkOverloadTask.strings[DrinkOverloadTask.constants[4]]));
		if (isNull(overload)) {
			return DrinkOverloadTask.constants[0] != 0;
		}
		overload.interact(DrinkOverloadTask.strings[DrinkOverloadTask.constants[3]]);
		// constants[3] is 1, so this is the only path that returns true.
		return DrinkOverloadTask.constants[3] != 0;
	}

	/**
	 * Follows the same flow as decrypt but uses DES. Arrays.copyOf cuts the digest to its first 8
	 * bytes, the key length DES takes.
	 */
	private static String decryptDes(final String string, final String s) {
		final String string2 = "DES";
		try {
			final MessageDigest instance = MessageDigest.getInstance("");
			instance.update(s.getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(instance.digest(), DrinkOverloadTask.constants[6]), string2);
			final Cipher instance2 = Cipher.getInstance(string2);
			instance2.init(DrinkOverloadTask.constants[4], secretKeySpec);
			return new String(instance2.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * The array length is constants[5], which is 3, covering indexes 0, 1 and 2 set below.
	 */
	private static void initStrings() {
		strings = new String[DrinkOverloadTask.constants[5]];
		DrinkOverloadTask.strings[DrinkOverloadTask.constants[0]] = decrypt("", "");
		DrinkOverloadTask.strings[DrinkOverloadTask.constants[3]] = decryptDes("", "");
		DrinkOverloadTask.strings[DrinkOverloadTask.constants[4]] = xorDecode("", "");
	}

	/**
	 * Each expression folds to a fixed int at class load. For example, 0x80^0x9B and 0x59^0x42 are
	 * both 0x1B, so 0x1B & ~0x1B gives 0 for entry 0.
	 */
	private static void initConstants() {
		(DrinkOverloadTask.constants = new int[7])[0] = (((0x80 ^ 0x9B) & ~(0x59 ^ 0x42)) & -" ".length());
		// ~8 clears bit 3 of 0xF7B, leaving 0xF73, which is 3955.
		DrinkOverloadTask.constants[1] = (~8 & 0xF7B);
		// Addition binds before XOR, so this is 130 ^ 177, which gives 51.
		DrinkOverloadTask.constants[2] = (4 + 11 - -26 + 89 ^ 58 + 92 - -20 + 7);
		DrinkOverloadTask.constants[3] = " ".length();
		DrinkOverloadTask.constants[4] = "  ".length();
		DrinkOverloadTask.constants[5] = "   ".length();
		DrinkOverloadTask.constants[6] = (0x50 ^ 0x58);
	}

	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}
}
