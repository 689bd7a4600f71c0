package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.client.Static;

/**
 * Stand-in for the host's game helpers, not the real one.
 */
public final class Players {
    private Players() {
    }

    public static Player getLocal() {
        return Static.getClient().getLocalPlayer();
    }
}
