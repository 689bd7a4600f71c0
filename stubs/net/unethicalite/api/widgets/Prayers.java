package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

/**
 * Stand-in for the host's game helpers, not the real one: the active prayers.
 */
public final class Prayers {
    private Prayers() {
    }

    public static boolean isEnabled(Prayer prayer) {
        return Static.getClient().getActivePrayers().contains(prayer);
    }

    public static boolean anyActive() {
        return !Static.getClient().getActivePrayers().isEmpty();
    }

    public static void disableAll() {
        Client client = Static.getClient();
        client.record("Deactivate prayers " + client.getActivePrayers());
        client.getActivePrayers().clear();
    }

    /** Flicks the prayers for this tick; they are on afterwards. */
    public static void flick(List<Prayer> prayers, boolean perfect) {
        Client client = Static.getClient();
        client.record("Flick prayers " + prayers + (perfect ? ", perfect" : ""));
        client.getActivePrayers().addAll(prayers);
    }
}
