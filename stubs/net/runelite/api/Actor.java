package net.runelite.api;

/**
 * Stand-in for the host's game API, not the real one: a player or NPC, and whom it is fighting.
 */
public class Actor {
    private final String name;
    private Actor interacting;

    public Actor(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Actor getInteracting() {
        return interacting;
    }

    public void setInteracting(Actor interacting) {
        this.interacting = interacting;
    }
}
