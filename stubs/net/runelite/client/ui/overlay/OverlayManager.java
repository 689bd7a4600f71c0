package net.runelite.client.ui.overlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the host's overlay service, not the real one: the overlays that are drawn.
 */
public class OverlayManager {
    private final List<OverlayPanel> overlays = new ArrayList<>();

    public void add(OverlayPanel overlay) {
        overlays.add(overlay);
    }

    public void remove(OverlayPanel overlay) {
        overlays.remove(overlay);
    }

    public List<OverlayPanel> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }
}
