package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

/**
 * Stand-in for the host's game helpers, not the real one.
 */
public final class Skills {
    private Skills() {
    }

    public static int getLevel(Skill skill) {
        return Static.getClient().getLevel(skill);
    }

    public static int getBoostedLevel(Skill skill) {
        return Static.getClient().getBoostedLevel(skill);
    }
}
