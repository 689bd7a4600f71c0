/*
 * Interacts with the nearest matching tile object, but only when power surge is enabled in the
 * config and the player is inside an instanced region. run returns false when either check fails
 * or no object is found. It returns true both when walking is not due and after issuing the
 * interaction. The object name, the printed text and the action come from stringConstants, which
 * the static initializer fills through decodeXor after initInts has run.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Pick Power Up", priority = 10, blocking = true)
public class PickPowerUp extends Task
{

	private final SquireFenveRaConfig config;
	private final SquireFenveRa zone;

	private final Client client;

	@Inject
	public PickPowerUp(SquireFenveRa zone, SquireFenveRaConfig config, Client client)
	{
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

		if (isZero(client.isInInstancedRegion() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}

		TileObject tileObject = TileObjects.getNearest(stringConstants[0]);
		if (isNull(tileObject))
		{
			return intConstants[0] != 0;
		}

		// When Movement.shouldWalk is false the task still returns true without interacting.
		if (isZero(Movement.shouldWalk() ? 1 : 0))
		{
			return intConstants[1] != 0;
		}

		System.out.println(stringConstants[1]);
		tileObject.interact(stringConstants[2]);
		return intConstants[1] != 0;
	}



	static {
		// initInts must run first: initStrings reads intConstants for the table size and slot
		// indices, and decodeXor reads it for its counters.
		initInts();
		initStrings();
	}
	private static boolean isZero(int n) {
		return n == 0;
	}
	private static boolean isLessThan(int a, int b) {
		return a < b;
	}
	private static boolean isNull(Object obj) {
		return obj == null;
	}
	private static int[] intConstants;
	private static String[] stringConstants;

	private static void initInts()
	{
		intConstants = new int[4];
		intConstants[0] = 0;
		// Slots 1, 2 and 3 take the lengths of one-, two- and three-space strings; slot 3 sizes
		// the string table.
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
		intConstants[3] = "   ".length();
	}
	private static void initStrings()
	{
		stringConstants = new String[intConstants[3]];
		stringConstants[intConstants[0]] = decodeXor("","");
		stringConstants[intConstants[1]] = decodeXor("","");
		stringConstants[intConstants[2]] = decodeXor("","");
	}
	// Base64-decodes the input, then XORs each char with the repeating key
	private static String decodeXor(String input, String key)
	{
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keydata = key.toCharArray();
		// The key index grows with every character and wraps through the modulo, so a key shorter
		// than the input repeats from its start. An empty key makes the modulo divide by zero and
		// throw ArithmeticException.
		int keydataIndexctr = intConstants[0];
		final char[] obj = input.toCharArray();
		final int len = obj.length;
		int k = intConstants[0];
		while (isLessThan(k, len))
		{
			obj[k] ^= keydata[keydataIndexctr % keydata.length];
			sb.append(obj[k]);
			++keydataIndexctr;
			++k;
			"".length();
			if (-" ".length() != -" ".length()) {
				return null;
			}
		}
		return String.valueOf(sb);
	}
}
