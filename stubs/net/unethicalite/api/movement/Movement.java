package net.unethicalite.api.movement;

import net.unethicalite.client.Static;

/**
 * Stand-in for the host's game helpers, not the real one: a new step may be taken while the player isn't walking.
 */
public final class Movement {
    private Movement() {
    }

    public static boolean shouldWalk() {
        return !Static.getClient().isWalking();
    }
}
