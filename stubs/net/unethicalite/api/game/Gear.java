package net.unethicalite.api.game;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

/**
 * Stand-in for the host's game helpers, not the real one: equips items from the inventory.
 */
public final class Gear {
    private Gear() {
    }

    /** Equips the listed ids that are in the inventory and not worn; true when it changed anything. */
    public static boolean swapTo(int[] ids) {
        Client client = Static.getClient();
        List<Item> inventory = client.getInventory();
        boolean changed = false;
        for (int id : ids) {
            Item item = inventory.stream().filter(i -> i.getId() == id && i.getEquipmentSlot() >= 0).findFirst().orElse(null);
            if (item == null) {
                continue;
            }
            Item taken = client.getEquipment().put(item.getEquipmentSlot(), item);
            int index = inventory.indexOf(item);
            if (taken == null) {
                inventory.remove(index);
            } else {
                inventory.set(index, taken);
            }
            client.record("Equip " + item.getName());
            changed = true;
        }
        return changed;
    }
}
