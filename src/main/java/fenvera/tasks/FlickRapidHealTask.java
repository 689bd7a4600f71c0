/*
 * Sends actions to a prayer widget and then pauses for a random delay. run() requires an instanced
 * region, a base prayer level of at least 22 and a positive boosted prayer level. It then looks up
 * the prayer's widget and sends its first option once if the prayer is enabled, or twice if it is
 * not. The static block fills the int table before the single-entry string table, which run()
 * prints after each action.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Flick Rapid Heal", priority = 2, blocking = true)
public class FlickRapidHealTask extends Task {
	private final SquireFenveRaConfig config;
	private final SquireFenveRa zone;
	private final Client client;
	/**
	 * Created in the constructor and used only for the sleep jitter in run().
	 */
	private Random random;
	private static String[] strings;
	/**
	 * Holds 0, 22, 76, 20, 1, 2. run() compares entries 0 and 4 with zero to produce false and
	 * true.
	 */
	private static int[] constants;

	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}

	/**
	 * Decrypts Base64 text with Blowfish, keyed by the full digest of the key string. Mode 2 is
	 * Cipher.DECRYPT_MODE, and any failure is printed and returns null.
	 */
	private static String decryptBlowfish(final String string, final String s) {
		final String string2 = "Blowfish";
		try {
			final MessageDigest instance = MessageDigest.getInstance("");
			instance.update(s.getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec secretKeySpec = new SecretKeySpec(instance.digest(), string2);
			final Cipher instance2 = Cipher.getInstance(string2);
			instance2.init(FlickRapidHealTask.constants[5], secretKeySpec);
			return new String(instance2.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public boolean run() {
		if (isZero(this.client.isInInstancedRegion() ? 1 : 0)) {
			return FlickRapidHealTask.constants[0] != 0;
		}
		// Both checks must hold. For example, base 30 with boosted 0 fails, while base 22 with
		// boosted 1 passes.
		if (isAtLeast(Skills.getLevel(Skill.PRAYER), FlickRapidHealTask.constants[1]) && !isNotPositive(Skills.getBoostedLevel(Skill.PRAYER))) {
			final Widget rapidHeal = Widgets.get(Prayer.RAPID_HEAL.getWidgetInfo());
			// A missing widget skips the task, since the actions below need it.
			if (isNull(rapidHeal)) {
				return FlickRapidHealTask.constants[0] != 0;
			}
			// An enabled prayer gets one action and a disabled one gets two in a row, so the
			// action count depends on the prayer's current state.
			if (isNonZero(Prayers.isEnabled(Prayer.RAPID_HEAL) ? 1 : 0)) {
				WidgetPackets.widgetFirstOption(rapidHeal);
			} else {
				WidgetPackets.widgetFirstOption(rapidHeal);
				WidgetPackets.widgetFirstOption(rapidHeal);
			}
			System.out.println(FlickRapidHealTask.strings[FlickRapidHealTask.constants[0]]);
			// nextInt(76) yields 0 to 75, and adding 20 puts the pause argument between 20 and 95.
			sleep(this.random.nextInt(FlickRapidHealTask.constants[2]) + FlickRapidHealTask.constants[3]);
			return FlickRapidHealTask.constants[4] != 0;
		}
		return FlickRapidHealTask.constants[0] != 0;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static void initStrings() {
		strings = new String[FlickRapidHealTask.constants[4]];
		FlickRapidHealTask.strings[FlickRapidHealTask.constants[0]] = decryptBlowfish("", "");
	}

	private static void initConstants() {
		(FlickRapidHealTask.constants = new int[6])[0] = (((0xE4 ^ 0x81) & ~(0x2C ^ 0x6A)) & (37 + 25 + 36 + 79 ^ 144 + 42 - 36 + 4 ^ -" ".length()));
		// 0x37 ^ 0x21 gives 0x16, which is 22.
		FlickRapidHealTask.constants[1] = (0x34 ^ 0x3 ^ (0xE ^ 0x2F));
		// 127 ^ 0x33 is 0x4C, which is 76.
		FlickRapidHealTask.constants[2] = (23 + 107 - 31 + 28 ^ (0xB5 ^ 0x86));
		FlickRapidHealTask.constants[3] = (0x5E ^ 0x8 ^ (0xD2 ^ 0x90));
		FlickRapidHealTask.constants[4] = " ".length();
		FlickRapidHealTask.constants[5] = "  ".length();
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	static {
		// initConstants runs first because initStrings sizes its array from constants[4].
		initConstants();
		initStrings();
	}

	@Inject
	public FlickRapidHealTask(final SquireFenveRa squireFenveRa, final SquireFenveRaConfig squireFenveRaConfig, final Client client) {
		this.random = new Random();
		this.zone = squireFenveRa;
		this.config = squireFenveRaConfig;
		this.client = client;
	}

	private static boolean isNotPositive(final int n) {
		return n <= 0;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}
}
