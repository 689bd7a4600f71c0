package com.openosrs.client.util;

/**
 * Stand-in for the host's game API, not the real one: the kind of weapon held.
 */
public enum WeaponStyle {
    MELEE,
    RANGE,
    MAGIC
}
