package net.unethicalite.api.items;

import net.unethicalite.client.Static;

/**
 * Stand-in for the host's game helpers, not the real one.
 */
public final class Bank {
    private Bank() {
    }

    public static boolean isPinWindowOpen() {
        return Static.getClient().isPinWindowOpen();
    }
}
