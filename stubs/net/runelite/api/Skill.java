package net.runelite.api;

/**
 * Stand-in for the host's game API, not the real one: the skills the plug-in reads.
 */
public enum Skill {
    /**
     * Only five skills here, where RuneLite's Skill enum lists every skill in the game.
     */
    ATTACK,
    STRENGTH,
    DEFENCE,
    HITPOINTS,
    PRAYER
}
