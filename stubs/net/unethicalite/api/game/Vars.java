package net.unethicalite.api.game;

import net.unethicalite.client.Static;

/**
 * Stand-in for the host's game helpers, not the real one.
 */
public final class Vars {
    private Vars() {
    }

    public static int getVarp(int varp) {
        return Static.getClient().getVarp(varp);
    }
}
