package net.runelite.api.widgets;

/**
 * Stand-in for the host's game API, not the real one: the named widgets the plug-in uses.
 */
public enum WidgetInfo {
    PRAYER_RAPID_HEAL(541, 10),
    PRAYER_PROTECT_FROM_MELEE(541, 20),
    PRAYER_ULTIMATE_STRENGTH(541, 15),
    PRAYER_CHIVALRY(541, 30),
    PRAYER_PIETY(541, 31);

    private final int groupId;
    private final int childId;

    WidgetInfo(int groupId, int childId) {
        this.groupId = groupId;
        this.childId = childId;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getChildId() {
        return childId;
    }

    public int getId() {
        return groupId << 16 | childId;
    }
}
