package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

/**
 * Stand-in for the host's overlays, not the real one: a box of title and line components drawn one
 * text line each, inside a border, at least as wide as the preferred size.
 */
public class PanelComponent {
    private final List<Object> children = new ArrayList<>();
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension();

    public List<Object> getChildren() {
        return children;
    }

    public void setBorder(Rectangle border) {
        this.border = border;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    Dimension render(Graphics2D graphics) {
        FontMetrics metrics = graphics.getFontMetrics();
        int width = preferredSize.width;
        for (Object child : children) {
            // Each child takes one text line and the box widens to fit it, whereas RuneLite's
            // panel wraps line text to its preferred width.
            width = Math.max(width, border.x + border.width + metrics.stringWidth(text(child)));
        }
        int height = Math.max(preferredSize.height, border.y + border.height + children.size() * metrics.getHeight());
        graphics.setColor(new Color(0, 0, 0, 160));
        graphics.fillRect(0, 0, width, height);
        int y = border.y + metrics.getAscent();
        for (Object child : children) {
            if (child instanceof TitleComponent title) {
                graphics.setColor(title.color());
                graphics.drawString(text(title), (width - metrics.stringWidth(text(title))) / 2, y);
            } else if (child instanceof LineComponent line) {
                String right = Objects.toString(line.right(), "");
                graphics.setColor(Color.WHITE);
                graphics.drawString(Objects.toString(line.left(), ""), border.x, y);
                graphics.drawString(right, width - border.width - metrics.stringWidth(right), y);
            }
            y += metrics.getHeight();
        }
        return new Dimension(width, height);
    }

    private static String text(Object child) {
        if (child instanceof TitleComponent title) {
            return Objects.toString(title.text(), "");
        }
        LineComponent line = (LineComponent) child;
        return Objects.toString(line.left(), "") + " " + Objects.toString(line.right(), "");
    }
}
