/*
 * Drives combat inside an instanced region. Each run call first checks that the client is in an
 * instance. While the local player is already interacting with an NPC, it resets an idle counter.
 * Otherwise it counts idle calls, and on the tenth it asks Combat for an attackable NPC that is
 * not dead and interacts with it using the action string in messages[1]. run returns true only
 * when it issues that interaction and false on every other path.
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
import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Attack NPC", priority = 3, blocking = true)
public class AttackNpcTask extends Task {
	private final SquireFenveRa zone;
	private final SquireFenveRaConfig config;
	private final Client client;
	private static String[] messages;
	/**
	 * Counts consecutive in-instance calls made while the player is not interacting with an NPC.
	 * Only busy resets it, so after an attack it stays at ten or more and later idle calls search
	 * again at once.
	 */
	private int ticks = "".length();

	@Override
	public boolean run() {
		if (outsideInstance()) {
			return "".length() != 0;
		}

		if (busy()) {
			ticks = "".length();

			return "".length() != 0;
		}

		// Only look for a new target after ten idle runs
		ticks += " ".length();

		// Example: starting from zero, calls one through nine return here, and the tenth call
		// reaches the search.
		if (ticks < 10) {
			return "".length() != 0;
		}

		var target = Combat.getAttackableNPC(npc -> {
			int alive = npc.isDead() ? "".length() : " ".length();

			return alive != 0;
		});

		if (target == null) {
			// No live attackable NPC was found, so the message in messages[0] is printed and the
			// counter is kept, so the next call searches again.
			System.out.println(messages[0]);

			return "".length() != 0;
		}

		target.interact(messages[" ".length()]);

		return " ".length() != 0;
	}

	@Inject
	public AttackNpcTask(
		SquireFenveRa zone,
		SquireFenveRaConfig config,
		Client client
	) {
		this.zone = zone;
		this.config = config;
		this.client = client;
	}

	private boolean outsideInstance() {
		return !client.isInInstancedRegion();
	}

	private boolean busy() {
		return Players.getLocal().getInteracting() instanceof NPC;
	}

	private static void initMessages() {
		// The static block fills this array once, at class load, before any task instance runs.
		messages = new String["  ".length()];
		messages["".length()] = decryptDes("", "");
		messages[" ".length()] = decryptDes("", "");
	}

	private static String decryptDes(String str, String strKey) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(strKey.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// Mode 2 is Cipher.DECRYPT_MODE; the key is the first 8 bytes of the digest of strKey.
			cipher.init("  ".length(), secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	static {
		initMessages();
	}
}
