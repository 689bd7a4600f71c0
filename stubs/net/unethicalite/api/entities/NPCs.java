package net.unethicalite.api.entities;

import java.util.Arrays;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

/**
 * Stand-in for the host's game helpers, not the real one. The client's list is ordered nearest first.
 */
public final class NPCs {
    private NPCs() {
    }

    public static NPC getNearest(String... names) {
        return Static.getClient().getNpcs().stream()
                .filter(npc -> Arrays.asList(names).contains(npc.getName()))
                .findFirst().orElse(null);
    }
}
