/*
 * Interacts with one of two inventory items, in priority order, under a set of conditions. The
 * player must be in an instanced region, boosted hitpoints must be above 1 and varbit 3955 must be
 * in range. That varbit is the one the overload drink checks. With the overload option on, varbit
 * values 2 to 19 pass; with it off, values up to 19 pass. The static block fills the int table
 * before the string table that run() indexes for item names and actions.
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
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Lower HP", priority = 15, blocking = true)
public class LowerHpTask extends Task {
	private final SquireFenveRaConfig config;
	private final SquireFenveRa zone;
	private final Client client;
	/**
	 * Holds four entries: the primary item name and its action at 0 and 1, and the fallback item
	 * name and its action at 2 and 3.
	 */
	private static String[] strings;
	/**
	 * Holds 0, 1, 3955, 2, 19, 3, 4, 8. Entries 0 and 1 double as false and true for run()'s
	 * results.
	 */
	private static int[] constants;

	@Inject
	public LowerHpTask(final SquireFenveRa squireFenveRa, final SquireFenveRaConfig squireFenveRaConfig, final Client client) {
		this.zone = squireFenveRa;
		this.config = squireFenveRaConfig;
		this.client = client;
	}

	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	public boolean run() {
		// Outside an instanced region the task returns false at once.
		if (isZero(this.client.isInInstancedRegion() ? 1 : 0)) {
			return LowerHpTask.constants[0] != 0;
		}
		// Boosted hitpoints of 1 or less skip the task, so 1 stops here and 2 continues.
		if (isAtMost(Skills.getBoostedLevel(Skill.HITPOINTS), LowerHpTask.constants[1])) {
			return LowerHpTask.constants[0] != 0;
		}
		final int varbitValue = Static.getClient().getVarbitValue(LowerHpTask.constants[2]);
		// && binds before ||. With overload on, varbit 1 skips and 5 passes; with it off, 0
		// passes. A value of 20 always skips because it exceeds 19.
		if (isNonZero(this.config.overload()) && !isAtLeast(varbitValue, LowerHpTask.constants[3]) || isGreaterThan(varbitValue, LowerHpTask.constants[4])) {
			return LowerHpTask.constants[0] != 0;
		}
		// The primary item is tried first and wins whenever it is present.
		final Item item = Inventory.getFirst(LowerHpTask.strings[LowerHpTask.constants[0]]);
		if (isNotNull(item)) {
			item.interact(LowerHpTask.strings[LowerHpTask.constants[1]]);
			return LowerHpTask.constants[1] != 0;
		}
		// The fallback item at strings[2] is reached only when the primary item is absent, and it
		// uses its own action at strings[3].
		final Item fallbackItem = Inventory.getFirst(LowerHpTask.strings[LowerHpTask.constants[3]]);
		if (isNotNull(fallbackItem)) {
			fallbackItem.interact(LowerHpTask.strings[LowerHpTask.constants[5]]);
			return LowerHpTask.constants[1] != 0;
		}
		// When neither item is in the inventory, the task returns false.
		return LowerHpTask.constants[0] != 0;
	}

	private static boolean isGreaterThan(final int n, final int n2) {
		return n > n2;
	}

	// Base64-decodes the input, then XORs each char with the key, cycling through the key.
	private static String xorDecode(String s, final String s2) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = s2.toCharArray();
		// Both indexes start at 0. The key index wraps by modulo, so the key repeats across longer
		// input.
		int i = LowerHpTask.constants[0];
		final char[] charArray2 = s.toCharArray();
		final int length = charArray2.length;
		int n = LowerHpTask.constants[0];
		while (isLessThan(n, length)) {
			final char c = charArray2[n];
			sb.append((char)(c ^ charArray[i % charArray.length]));
			++i;
			++n;
		}
		return String.valueOf(sb);
	}

	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}

	private static void initStrings() {
		// The length is 4 from constants[6], one slot for each string run() reads.
		strings = new String[LowerHpTask.constants[6]];
		LowerHpTask.strings[LowerHpTask.constants[0]] = decrypt("", "");
		LowerHpTask.strings[LowerHpTask.constants[1]] = decryptDes("", "");
		LowerHpTask.strings[LowerHpTask.constants[3]] = xorDecode("", "");
		LowerHpTask.strings[LowerHpTask.constants[5]] = decryptDes("", "");
	}

	private static void initConstants() {
		(LowerHpTask.constants = new int[8])[0] = (((0xF4 ^ 0x9B) & ~(0x62 ^ 0x5F)) & (0x26 ^ 0xE ^ (0x7C ^ 0x6) ^ -" ".length()));
		LowerHpTask.constants[1] = " ".length();
		// Clearing bit 13 of 0x2F73 leaves 0x0F73, which is 3955, the same varbit
		// DrinkOverloadTask reads.
		LowerHpTask.constants[2] = (~0x2000 & 0x2F73);
		LowerHpTask.constants[3] = "  ".length();
		LowerHpTask.constants[4] = (0x69 ^ 0x7A);
		LowerHpTask.constants[5] = "   ".length();
		LowerHpTask.constants[6] = (0xB2 ^ 0xB6);
		LowerHpTask.constants[7] = (0x2F ^ 0x27);
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	/**
	 * Hashes the key string, uses the digest as the secret key and decrypts the Base64 input in
	 * mode 2, which is Cipher.DECRYPT_MODE. Failures are printed and yield null.
	 */
	private static String decrypt(final String string, final String s) {
		final String string2 = "";
		try {
			final MessageDigest instance = MessageDigest.getInstance(string2);
			instance.update(s.getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec secretKeySpec = new SecretKeySpec(instance.digest(), string2);
			final Cipher instance2 = Cipher.getInstance(string2);
			instance2.init(LowerHpTask.constants[3], secretKeySpec);
			return new String(instance2.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(final String string, final String s) {
		final String string2 = "DES";
		try {
			final MessageDigest instance = MessageDigest.getInstance("");
			instance.update(s.getBytes(StandardCharsets.UTF_8));
			// The digest is truncated to constants[7], 8 bytes, the key length DES takes.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(instance.digest(), LowerHpTask.constants[7]), string2);
			final Cipher instance2 = Cipher.getInstance(string2);
			instance2.init(LowerHpTask.constants[3], secretKeySpec);
			return new String(instance2.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static boolean isAtMost(final int n, final int n2) {
		return n <= n2;
	}

	static {
		// initConstants must come first, because initStrings reads constants for the array size
		// and for every index.
		initConstants();
		initStrings();
	}
}
