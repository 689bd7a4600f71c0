/*
 * Drives prayers each run when prayer use is enabled and the player is inside an instanced region.
 * If the zone's prayer collection is empty while any prayer is active, it turns every prayer off
 * and returns true. Otherwise it adds the configured offensive prayer and, if enabled, Protect
 * from Melee to that collection, then passes a copy to Prayers.flick together with the
 * perfect-flick setting. The collection belongs to the zone, so additions made here stay there
 * unless other code clears it.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Prayer Flicking", priority = Integer.MAX_VALUE)
public class PrayerFlicking extends Task
{


	@Inject
	public PrayerFlicking(SquireFenveRa zone, SquireFenveRaConfig config, Client client)
	{
		this.zone = zone;
		this.config = config;
		this.client = client;
	}

	public boolean run()
	{
		if (isZero(config.usePrayer() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}

		if (isZero(client.isInInstancedRegion() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}

		// The empty check runs before the additions below. On a run that starts with an empty
		// collection and an active prayer, everything is disabled and nothing is added.
		if ((isNonZero(zone.getPrayers().isEmpty() ? 1 : 0)) && (isNonZero(Prayers.anyActive() ? 1 : 0)))
		{
			Prayers.disableAll();
			return intConstants[1] != 0;
		}

		if (isNotNull(config.offensivePrayer()))
		{
			zone.getPrayers().add(config.offensivePrayer().getPrayer());
		}

		if (isNonZero(config.protectFromMelee() ? 1 : 0))
		{
			zone.getPrayers().add(Prayer.PROTECT_FROM_MELEE);
		}

		// The copy gives flick its own list, built from the zone's collection at this moment.
		Prayers.flick(new ArrayList<>(zone.getPrayers()), config.perfectFlick());

		return intConstants[1] != 0;
	}

	/**
	 * Clicks the first option of each prayer's widget through a widget packet when that prayer is
	 * enabled, or for every prayer when flicked is true. A missing widget is skipped. When flicked
	 * is false, any prayer found disabled makes the result true. Example: flicked false, one
	 * enabled and one disabled prayer: the first is clicked and the method returns true.
	 */
	private boolean activatePrayers(HashSet<Prayer> prayers, boolean flicked) {
		boolean enabled = intConstants[0] != 0;
		for (Prayer prayer : prayers) {
			if ((Prayers.isEnabled(prayer)) || (flicked)) {
				Widget widget = Widgets.get(prayer.getWidgetInfo());
				if (isNull(widget)) {
					"".length();
					if ("   ".length() < 0) {
						return ((0x79 ^ 0x5E) & (0x31 ^ 0x64 ^ (0x5D ^ 0x70) ^ -1)) != 0;
					}
				} else {
					WidgetPackets.widgetFirstOption(widget);
					"".length();
					if (-" ".length() > 0) {
						return ((6 ^ 0x2A) & (0x66 ^ 0x63 ^ (0xBD ^ 0x99) ^ -1)) != 0;
					}
				}
			} else {
				if (isZero(Prayers.isEnabled(prayer) ? 1 : 0)) {
					enabled = intConstants[1] != 0;
				}
			}
			"".length();
			if (-"   ".length() > 0) {
				return ((8 ^ 0x20) & ~(0x47 ^ 0x5F)) != 0;
			}
		}
		return (enabled ? 1 : 0) != 0;
	}

	private final Client client;
	private final SquireFenveRa zone;
	private final SquireFenveRaConfig config;

	static
	{
		initInts();
	}

	private static boolean isZero(int n)
	{
		return n == 0;
	}

	private static boolean isNull(Object obj)
	{
		return obj == null;
	}

	private static boolean isNonZero(int n)
	{
		return n != 0;
	}

	private static boolean isNotNull(Object obj)
	{
		return obj != null;
	}

	private static int[] intConstants;

	private static void initInts()
	{
		intConstants = new int[2];
		// Evaluates to 0 (0 masked with ~0); slot 1 is 1, the length of a one-space string.
		intConstants[0] = (0 ^ 0) & ~(183 ^ 183);
		intConstants[1] = " ".length();
	}
}
