package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * Stand-in for the host's overlays, not the real one: an overlay drawn as a panel of text lines.
 * The panel's children are cleared after each frame.
 */
public abstract class OverlayPanel {
    protected final PanelComponent panelComponent = new PanelComponent();
    private OverlayPosition position;

    public Dimension render(Graphics2D graphics) {
        Dimension size = panelComponent.render(graphics);
        panelComponent.getChildren().clear();
        return size;
    }

    public OverlayPosition getPosition() {
        return position;
    }

    public void setPosition(OverlayPosition position) {
        this.position = position;
    }
}
