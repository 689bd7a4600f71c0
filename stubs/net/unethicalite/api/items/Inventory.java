package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

/**
 * Stand-in for the host's game helpers, not the real one: the items carried.
 */
public final class Inventory {
    private Inventory() {
    }

    public static List<Item> getAll(Predicate<Item> filter) {
        return Static.getClient().getInventory().stream().filter(filter).toList();
    }

    public static List<Item> getAll(String... names) {
        return getAll(named(names));
    }

    public static Item getFirst(Predicate<Item> filter) {
        return getAll(filter).stream().findFirst().orElse(null);
    }

    public static Item getFirst(String... names) {
        return getFirst(named(names));
    }

    public static int getFreeSlots() {
        return Client.INVENTORY_SLOTS - Static.getClient().getInventory().size();
    }

    /** Performs each action on every matching item that offers it. */
    public static void doActions(Predicate<Item> filter, String... actions) {
        for (Item item : getAll(filter)) {
            for (String action : actions) {
                item.interact(action);
            }
        }
    }

    private static Predicate<Item> named(String... names) {
        return item -> Arrays.asList(names).contains(item.getName());
    }
}
