/*
 * Changes the melee combat option once the skills it trains reach 99. It acts only when style
 * switching is enabled, the weapon style is melee and a current option exists. While any skill
 * trained by the current option is below 99, it keeps that option and returns false. Otherwise it
 * scans Attack, Strength and Defence in that order, selects the first option for the last of them
 * that is still below 99 and has options, and returns true.
 */
package fenvera.tasks;

import com.openosrs.client.util.WeaponStyle;

import gg.normetro.api.combat.CombatOption;
import gg.normetro.api.combat.CombatOptions;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;

@TaskDesc(name = "Switching style", priority = Integer.MAX_VALUE)
public class StyleSwitcher extends Task
{


	private final Client client;

	@Inject
	public StyleSwitcher(SquireFenveRa zone, SquireFenveRaConfig config, Client client)
	{
		this.zone = zone;
		this.config = config;
		this.client = client;
	}

	public boolean run()
	{
		if (isZero(config.switchAttackStyle() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}

		if (isNotSame(Combat.getCurrentWeaponStyle(), WeaponStyle.MELEE))
		{
			return intConstants[0] != 0;
		}

		CombatOption currentOption = CombatOptions.getCurrent();
		if (isNull(currentOption))
		{
			return intConstants[0] != 0;
		}
		// Keep the current style while any skill it trains is below the level cap
		for (Skill skill : currentOption.getCombatXP())
		{
			// intConstants[1] is 99, so a level of 98 keeps the style and 99 lets the switch go
			// ahead.
			if (isLessThan(Skills.getLevel(skill), intConstants[1]))
			{
				return intConstants[0] != 0;
			}
		}

		List<CombatOption> optionsToUse = new ArrayList<>();

		for (Skill skill : new Skill[]{Skill.ATTACK, Skill.STRENGTH, Skill.DEFENCE}) {
			// Later skills overwrite earlier matches: with Attack and Defence both below 99, the
			// Defence options win.
			if (isLessThan(Skills.getLevel(skill), intConstants[1])) {
				List<CombatOption> options = CombatOptions.getByCombatXP(skill);
				if (isNonZero(options.isEmpty() ? 1 : 0)) {
					continue;
				}
				optionsToUse = options;
			}
		}

		// Empty when every listed skill is at 99 or none below it has options; nothing is selected
		// then.
		if (isNonZero(optionsToUse.isEmpty() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}

		optionsToUse.get(intConstants[0]).select();
		// intConstants[3] is 1, so a selection reports true.
		return intConstants[3] != 0;
	}

	private final SquireFenveRa zone;
	private final SquireFenveRaConfig config;

	private static int[] intConstants;
	static {
		initInts();
	}
	private static boolean isZero(int n) {
		return n == 0;
	}
	private static boolean isNull(Object obj) {
		return obj == null;
	}
	private static boolean isLessThan(int a, int b) {
		return a < b;
	}
	private static boolean isNonZero(int n) {
		return n != 0;
	}
	private static boolean isNotSame(Object a, Object b) {
		return a != b;
	}

	private static void initInts()
	{
		intConstants = new int[5];
		// The expression evaluates to 0, which serves both as the false result and as the first
		// list index.
		intConstants[0] = (0xB9 ^ 0xB4 ^ (0xBD ^ 0x94)) & (0xA4 ^ 0xC0 ^ (0x1E ^ 0xF) ^ -1);
		intConstants[1] = 99;
		intConstants[2] = "   ".length();
		intConstants[3] = " ".length();
		intConstants[4] = 43 ^ 41;
	}
}
