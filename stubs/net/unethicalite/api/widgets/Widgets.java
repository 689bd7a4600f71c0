/*
 * Widget lookups forward straight to the client that Static holds.
 */
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.client.Static;

/**
 * Stand-in for the host's game helpers, not the real one.
 */
public final class Widgets {
    private Widgets() {
    }

    public static Widget get(int group, int child) {
        return Static.getClient().getWidget(group, child);
    }

    public static Widget get(int group, int child, int index) {
        return Static.getClient().getWidget(group, child, index);
    }

    public static Widget get(WidgetInfo info) {
        return get(info.getGroupId(), info.getChildId());
    }
}
