package net.runelite.api;

import java.util.List;

import net.unethicalite.client.Static;

/**
 * Stand-in for the host's game API, not the real one: an object in the world with the actions it offers.
 */
public class TileObject {
    private final String name;
    private final List<String> actions;

    public TileObject(String name, String... actions) {
        this.name = name;
        this.actions = List.of(actions);
    }

    public String getName() {
        return name;
    }

    public boolean hasAction(String action) {
        return action != null && actions.contains(action);
    }

    public void interact(String action) {
        Static.getClient().record(name, actions, action);
    }
}
