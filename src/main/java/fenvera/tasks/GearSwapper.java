/*
 * Keeps worn equipment matched to the zone's state as a top-priority task: outside an instanced
 * region it returns false without swapping, otherwise it swaps to the special-attack gear set
 * while the zone reports active and to the zone's regular gear set otherwise. The result of
 * Gear.swapTo becomes the task's result.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.game.Gear;

@TaskDesc(name = "Swapping Gear", priority = Integer.MAX_VALUE)
public class GearSwapper extends Task
{
	private final SquireFenveRa zone;
	private final SquireFenveRaConfig config;
	private final Client client;
	private final SpecGearProvider specGearProvider;

	@Inject
	public GearSwapper(SquireFenveRa zone, SquireFenveRaConfig config, Client client, SpecGearProvider specGearProvider)
	{
		this.zone = zone;
		this.config = config;
		this.client = client;
		this.specGearProvider = specGearProvider;
	}

	public boolean run()
	{
		if (isZero(client.isInInstancedRegion() ? 1 : 0))
		{
			// intConstants[0] holds 0, so this branch always returns false.
			return intConstants[0] != 0;
		}

		if (isNonZero(zone.isActive() ? 1 : 0))
		{
			return Gear.swapTo(specGearProvider.getSpecGearIds());
		}
		return Gear.swapTo(zone.getGearIds());
	}

	private static boolean isZero(int n) {
		return n == 0;
	}
	private static boolean isNonZero(int n) {
		return n != 0;
	}
	private static int[] intConstants;

	static
	{
		initInts();
	}

	private static void initInts()
	{
		// Filled once by the static initializer before any run call can read it.
		intConstants = new int[1];
		intConstants[0] = 0;
	}
}
