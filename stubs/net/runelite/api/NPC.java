package net.runelite.api;

import java.util.List;

import net.unethicalite.client.Static;

/**
 * Stand-in for the host's game API, not the real one: an NPC with the actions it offers.
 */
public class NPC extends Actor {
    private final List<String> actions;
    private boolean dead;

    public NPC(String name, String... actions) {
        super(name);
        this.actions = List.of(actions);
    }

    public boolean isDead() {
        return dead;
    }

    public void setDead(boolean dead) {
        this.dead = dead;
    }

    public void interact(String action) {
        Static.getClient().record(getName(), actions, action);
    }
}
