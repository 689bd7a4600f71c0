package net.runelite.api.widgets;

import java.util.List;

import net.unethicalite.client.Static;

/**
 * Stand-in for the host's game API, not the real one: an interface widget, found by its group, child
 * and optional index, with the actions it offers.
 */
public class Widget {
    private final List<Integer> path;
    private final List<String> actions;
    private boolean visible = true;

    public Widget(int group, int child, String... actions) {
        this(List.of(group, child), actions);
    }

    public Widget(int group, int child, int index, String... actions) {
        this(List.of(group, child, index), actions);
    }

    private Widget(List<Integer> path, String... actions) {
        this.path = path;
        this.actions = List.of(actions);
    }

    public List<Integer> getPath() {
        return path;
    }

    public int getId() {
        return path.get(0) << 16 | path.get(1);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void interact(String action) {
        Static.getClient().record("Widget " + path, actions, action);
    }

    /** Sends a raw menu action on this widget. */
    public void interact(int identifier, int opcode, int param0, int param1) {
        Static.getClient().record("Widget " + path + ": menu action " + List.of(identifier, opcode, param0, param1));
    }
}
