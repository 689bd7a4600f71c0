package net.runelite.api;

import java.util.List;

import net.unethicalite.client.Static;

/**
 * Stand-in for the host's game API, not the real one: an item, the equipment slot it is worn in
 * (-1 when it can't be worn) and the actions it offers.
 */
public class Item {
    private final int id;
    private final String name;
    private final int equipmentSlot;
    private final List<String> actions;

    public Item(int id, String name, int equipmentSlot, String... actions) {
        this.id = id;
        this.name = name;
        this.equipmentSlot = equipmentSlot;
        this.actions = List.of(actions);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getEquipmentSlot() {
        return equipmentSlot;
    }

    public void interact(String action) {
        Static.getClient().record(name, actions, action);
    }
}
