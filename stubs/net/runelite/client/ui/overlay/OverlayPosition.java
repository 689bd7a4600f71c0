package net.runelite.client.ui.overlay;

/**
 * Stand-in for the host's overlays, not the real one: where an overlay is drawn.
 */
public enum OverlayPosition {
    BOTTOM_LEFT
}
