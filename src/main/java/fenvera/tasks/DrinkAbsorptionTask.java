/*
 * Keeps absorption points topped up while inside an instanced region. run does nothing when the
 * absorption setting is zero, when outside an instance, or when config.overload() is nonzero while
 * varbit 3955 reads zero. It then reads the current points from varbit 3956 and updates a drinking
 * flag that switches on below minAbsorption and off above maxAbsorption. While the flag is set, it
 * interacts with the first inventory item whose name starts with messages[2], using messages[1],
 * and returns true only in that case.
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
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Drink Absorption", priority = 19, blocking = true)
public class DrinkAbsorptionTask extends Task {
	private final SquireFenveRa zone;
	private final SquireFenveRaConfig config;
	private final Client client;
	/**
	 * Persists across run calls, so one low reading keeps the task drinking on later calls until
	 * the points rise above maxAbsorption.
	 */
	private boolean drinking;
	private int maxAbsorption = 500;
	private int minAbsorption = 100;
	private static String[] messages;

	@Override
	public boolean run() {

		if (absorptionOff()) {
			return "".length() != 0;
		}

		if (!(client.isInInstancedRegion())) {
			return "".length() != 0;
		}

		var overload = Static.getClient().getVarbitValue(3955);

		// When overload is enabled in config, nothing is drunk until varbit 3955 is nonzero.
		if (config.overload() != "".length() && overload == "".length()) {
			return "".length() != 0;
		}

		int currAbsorption = Static.getClient()
		                           .getVarbitValue(3956);

		// Start drinking once the points drop below minAbsorption, stop once they pass maxAbsorption
		if (minAbsorption > currAbsorption) {
			drinking = " ".length() != 0;
		}

		// Example: readings of 80, 300 and 520 set the flag, leave it set, then clear it. A
		// reading of exactly 100 or 500 changes nothing.
		if (currAbsorption > maxAbsorption) {
			drinking = "".length() != 0;
		}

		if (!(drinking)) {
			return "".length() != 0;
		}

		// Takes the first match in inventory order, so any item whose name has the prefix counts.
		Item absorption = Inventory.getFirst(item -> {
			String itemName = item.getName();
			return itemName.startsWith(messages["  ".length()]);
		});

		// The flag stays set here, so every later call retries until a matching item appears or
		// the points exceed the maximum.
		if (absorption == null) {
			System.out.println(messages["".length()]);
			return "".length() != 0;
		}

		absorption.interact(messages[" ".length()]);

		return " ".length() != 0;
	}

	@Inject
	public DrinkAbsorptionTask(
		SquireFenveRa zone,
		SquireFenveRaConfig config,
		Client client
	) {
		this.zone = zone;
		this.config = config;
		this.client = client;
		this.drinking = "".length() != 0;
	}

	/**
	 * Base64-decodes the input into UTF-8 text, then XORs each char with the key char at the same
	 * position modulo the key length, so the key repeats over longer input.
	 */
	private static String decryptXOR(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = "".length();
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int i = "".length();
		while (i < length) {
			char ch = chars[i];
			stringBuilder.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++i;
		}
		return String.valueOf(stringBuilder);
	}

	/**
	 * A slot is null when its decryptor throws, because decryptBlowfish and decryptDesMessage
	 * print the trace and return null.
	 */
	private static void initMessages() {
		messages = new String["   ".length()];
		messages["".length()] = decryptBlowfish("", "");
		messages[" ".length()] = decryptXOR("", "");
		messages["  ".length()] = decryptDesMessage("", "ODDEW");
	}

	private static String decryptBlowfish(String encoded, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init("  ".length(), secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptDesMessage(String encoded, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init("  ".length(), secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private boolean absorptionOff() {
		// Zero disables the task; any other value enables it.
		return config.absorption() == 0;
	}

	static {
		initMessages();
	}
}
