/*
 * Holds one client; null until setClient.
 */
package net.unethicalite.client;

import net.runelite.api.Client;

/**
 * Stand-in for the host's static access, not the real one: the one game client, set by the start.
 */
public final class Static {
    private static Client client;

    private Static() {
    }

    public static Client getClient() {
        return client;
    }

    public static void setClient(Client client) {
        Static.client = client;
    }
}
