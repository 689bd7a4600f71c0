package net.runelite.client.ui;

import java.awt.Color;

/**
 * Stand-in for the host's colours, not the real one.
 */
public final class ColorScheme {
    public static final Color BRAND_ORANGE = new Color(255, 140, 0);

    private ColorScheme() {
    }
}
