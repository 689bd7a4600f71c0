package net.runelite.api;

/**
 * Stand-in for the host's game API, not the real one: a player.
 */
public class Player extends Actor {
    public Player(String name) {
        super(name);
    }
}
