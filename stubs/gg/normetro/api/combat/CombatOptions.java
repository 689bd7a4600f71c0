package gg.normetro.api.combat;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

/**
 * Stand-in for the host's combat helpers, not the real one.
 */
public final class CombatOptions {
    private CombatOptions() {
    }

    public static CombatOption getCurrent() {
        return Static.getClient().getCombatOption();
    }

    /** The options that train the skill, in their order. */
    public static List<CombatOption> getByCombatXP(Skill skill) {
        return Arrays.stream(CombatOption.values())
                .filter(option -> Arrays.asList(option.getCombatXP()).contains(skill))
                .toList();
    }
}
