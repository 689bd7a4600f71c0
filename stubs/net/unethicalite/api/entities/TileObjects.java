package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

/**
 * Stand-in for the host's game helpers, not the real one. The client's list is ordered nearest first.
 */
public final class TileObjects {
    private TileObjects() {
    }

    public static TileObject getNearest(String... names) {
        return getNearest(object -> Arrays.asList(names).contains(object.getName()));
    }

    public static TileObject getNearest(Predicate<TileObject> filter) {
        return Static.getClient().getObjects().stream().filter(filter).findFirst().orElse(null);
    }
}
