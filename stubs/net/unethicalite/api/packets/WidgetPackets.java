package net.unethicalite.api.packets;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

/**
 * Stand-in for the host's game helpers, not the real one: clicks a widget's first option; on a
 * prayer's widget that toggles the prayer.
 */
public final class WidgetPackets {
    private WidgetPackets() {
    }

    public static void widgetFirstOption(Widget widget) {
        Client client = Static.getClient();
        client.record("Widget " + widget.getPath() + ": first option");
        for (Prayer prayer : Prayer.values()) {
            if (prayer.getWidgetInfo().getId() == widget.getId() && !client.getActivePrayers().remove(prayer)) {
                client.getActivePrayers().add(prayer);
            }
        }
    }
}
