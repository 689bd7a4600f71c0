/*
 * Holds game state in plain fields and collections that tests set directly and appends each game
 * action, in call order, to one list; unlike RuneLite's Client, an interface served by the running
 * game, nothing here changes unless a test or the plug-in changes it.
 */
package net.runelite.api;

import com.openosrs.client.util.WeaponStyle;

import gg.normetro.api.combat.CombatOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.runelite.api.widgets.Widget;

/**
 * Stand-in for the host's game client, not the real one. It holds the game state that the plug-in
 * reads, settable from a test or a try, and keeps one ordered list of readable lines recording
 * every action performed on the game.
 */
public class Client {
    public static final int EQUIPMENT_SLOTS = 14;
    public static final int INVENTORY_SLOTS = 28;

    private final List<String> actions = new ArrayList<>();
    private final Map<Integer, Integer> varbits = new HashMap<>();
    private final Map<Integer, Integer> varps = new HashMap<>();
    private final List<Item> inventory = new ArrayList<>();
    private final Map<Integer, Item> equipment = new TreeMap<>();
    private final List<NPC> npcs = new ArrayList<>();
    private final List<TileObject> objects = new ArrayList<>();
    private final Map<List<Integer>, Widget> widgets = new HashMap<>();
    private final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    private final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
    private final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
    private final List<String> dialogOptions = new ArrayList<>();
    private final Player localPlayer = new Player("Player");
    private String dialogText;
    private boolean dialogContinue;
    private boolean enterInputOpen;
    private boolean inInstancedRegion;
    private boolean pinWindowOpen;
    private boolean walking;
    private boolean specEnabled;
    private int specEnergy;
    private WeaponStyle weaponStyle = WeaponStyle.MELEE;
    private CombatOption combatOption;

    public Client() {
        // The prayer book is always there.
        for (Prayer prayer : Prayer.values()) {
            addWidget(new Widget(prayer.getWidgetInfo().getGroupId(), prayer.getWidgetInfo().getChildId()));
        }
    }

    /** Records an action performed on the game. */
    public void record(String action) {
        actions.add(action);
    }

    /** Records the action on the named thing only when that thing offers it. */
    public boolean record(String target, List<String> offered, String action) {
        if (action == null || !offered.contains(action)) {
            return false;
        }
        record(target + ": " + action);
        return true;
    }

    public List<String> getActions() {
        return Collections.unmodifiableList(actions);
    }

    public boolean isInInstancedRegion() {
        return inInstancedRegion;
    }

    public void setInInstancedRegion(boolean inInstancedRegion) {
        this.inInstancedRegion = inInstancedRegion;
    }

    public int getVarbitValue(int varbit) {
        return varbits.getOrDefault(varbit, 0);
    }

    public void setVarbit(int varbit, int value) {
        varbits.put(varbit, value);
    }

    public int getVarp(int varp) {
        return varps.getOrDefault(varp, 0);
    }

    public void setVarp(int varp, int value) {
        varps.put(varp, value);
    }

    public List<Item> getInventory() {
        return inventory;
    }

    /** Worn items by equipment slot. */
    public Map<Integer, Item> getEquipment() {
        return equipment;
    }

    public List<NPC> getNpcs() {
        return npcs;
    }

    public List<TileObject> getObjects() {
        return objects;
    }

    public void addWidget(Widget widget) {
        widgets.put(widget.getPath(), widget);
    }

    public Widget getWidget(Integer... path) {
        return widgets.get(List.of(path));
    }

    public int getLevel(Skill skill) {
        // A skill never set reads as level 1, and its boosted level follows the base level unless
        // set; RuneLite reads both from the game.
        return levels.getOrDefault(skill, 1);
    }

    public int getBoostedLevel(Skill skill) {
        return boostedLevels.getOrDefault(skill, getLevel(skill));
    }

    public void setLevel(Skill skill, int level, int boostedLevel) {
        levels.put(skill, level);
        boostedLevels.put(skill, boostedLevel);
    }

    public Set<Prayer> getActivePrayers() {
        return activePrayers;
    }

    public List<String> getDialogOptions() {
        return dialogOptions;
    }

    public String getDialogText() {
        return dialogText;
    }

    public void setDialogText(String dialogText) {
        this.dialogText = dialogText;
    }

    public boolean isDialogContinue() {
        return dialogContinue;
    }

    public void setDialogContinue(boolean dialogContinue) {
        this.dialogContinue = dialogContinue;
    }

    public boolean isEnterInputOpen() {
        return enterInputOpen;
    }

    public void setEnterInputOpen(boolean enterInputOpen) {
        this.enterInputOpen = enterInputOpen;
    }

    public Player getLocalPlayer() {
        return localPlayer;
    }

    public boolean isPinWindowOpen() {
        return pinWindowOpen;
    }

    public void setPinWindowOpen(boolean pinWindowOpen) {
        this.pinWindowOpen = pinWindowOpen;
    }

    public boolean isWalking() {
        return walking;
    }

    public void setWalking(boolean walking) {
        this.walking = walking;
    }

    public boolean isSpecEnabled() {
        return specEnabled;
    }

    public void setSpecEnabled(boolean specEnabled) {
        this.specEnabled = specEnabled;
    }

    public int getSpecEnergy() {
        return specEnergy;
    }

    public void setSpecEnergy(int specEnergy) {
        this.specEnergy = specEnergy;
    }

    public WeaponStyle getWeaponStyle() {
        return weaponStyle;
    }

    public void setWeaponStyle(WeaponStyle weaponStyle) {
        this.weaponStyle = weaponStyle;
    }

    public CombatOption getCombatOption() {
        return combatOption;
    }

    public void setCombatOption(CombatOption combatOption) {
        this.combatOption = combatOption;
    }
}
