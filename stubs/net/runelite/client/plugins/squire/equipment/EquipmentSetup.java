package net.runelite.client.plugins.squire.equipment;

import java.util.Arrays;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

/**
 * Stand-in for the host's equipment setups, not the real one: an item id for each equipment slot, -1 where empty.
 */
public class EquipmentSetup {
    private final int[] ids;

    public EquipmentSetup(int... idsBySlot) {
        this.ids = idsBySlot.clone();
    }

    /** The setup being worn now. */
    public static EquipmentSetup get() {
        int[] worn = new int[Client.EQUIPMENT_SLOTS];
        Arrays.fill(worn, -1);
        Static.getClient().getEquipment().forEach((slot, item) -> worn[slot] = item.getId());
        return new EquipmentSetup(worn);
    }

    public int[] getIds() {
        return ids.clone();
    }
}
