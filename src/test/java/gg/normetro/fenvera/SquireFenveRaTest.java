/*
 * Runs the plug-in through Squire as the host would: each test sets state on its own Client,
 * starts the plug-in, stores settings, calls Squire.tick and checks recorded actions, prayers, the
 * current task and Log's error count. Settings can only be stored after start, because the
 * injector serving the ConfigManager is built there.
 */
package gg.normetro.fenvera;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.openosrs.client.util.WeaponStyle;

import fenvera.tasks.NmzConstants;

import gg.normetro.api.combat.CombatOption;
import gg.normetro.client.Squire;
import gg.normetro.client.util.Log;
import gg.normetro.fenvera.overlay.NMZInfoBox;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the plug-in as the host does: the start's start, tick and stop steps on a fresh game client.
 */
class SquireFenveRaTest {
    /**
     * Varbit the overload test sets to 10 and then 0; Client reads any unset varbit as 0.
     */
    private static final int OVERLOAD_TIMER = 3955;
    /**
     * Must stay below Client.EQUIPMENT_SLOTS, the length of a spec setup array indexed by it.
     */
    private static final int WEAPON_SLOT = 3;

    /**
     * JUnit creates a new instance for each test method, so every test starts on an empty Client
     * with no recorded actions.
     */
    private final Client client = new Client();
    private SquireFenveRa plugin;

    @AfterEach
    void stop() {
        // getStarted is nulled by shutDown, so a test that already stopped the plug-in is not
        // stopped twice; plugin is still null if a test fails before start.
        if (plugin != null && plugin.getStarted() != null) {
            Squire.shutDown();
        }
    }

    private void start() throws ReflectiveOperationException {
        plugin = (SquireFenveRa) Squire.start(SquireFenveRa.class.getName(), client);
    }

    private void set(String key, Object value) {
        // Uses the injector built in start, so call it only after start; the ConfigManager is
        // built on the event bus the plug-in is registered on.
        Squire.get(ConfigManager.class).setConfiguration("squirefenvera", key, value);
    }

    private static Item wearable(int id, int slot) {
        return new Item(id, "item " + id, slot);
    }

    private String currentTask() {
        return plugin.getManager().getCurrentTask();
    }

    @Test
    void startRecordsWornGearAndShowsPanelUntilStop() throws Exception {
        client.getEquipment().put(0, wearable(100, 0));
        client.getEquipment().put(WEAPON_SLOT, wearable(200, WEAPON_SLOT));
        client.getEquipment().put(4, wearable(300, 4));
        start();

        OverlayManager overlays = Squire.get(OverlayManager.class);
        assertEquals(List.of(Squire.get(NMZInfoBox.class)), overlays.getOverlays());
        // Client keeps equipment in a TreeMap, so worn items iterate by slot, 0, 3, 4, which gives
        // the expected id order.
        assertArrayEquals(new int[]{100, 200, 300}, plugin.getGearIds());

        Squire.shutDown();
        // Stopping removes the info box; the AfterEach step then skips its shutdown because
        // getStarted is null.
        assertTrue(overlays.getOverlays().isEmpty());
    }

    @Test
    void infoPanelIsDrawnOnlyWhilePaintIsOn() throws Exception {
        start();
        NMZInfoBox panel = Squire.get(NMZInfoBox.class);
        BufferedImage image = new BufferedImage(300, 100, BufferedImage.TYPE_INT_ARGB);

        assertNotNull(panel.render(image.createGraphics()));
        plugin.setPaintDisabled(true);
        assertNull(panel.render(image.createGraphics()));
    }

    @Test
    void settingsChangeEmptiesThePrayerSet() throws Exception {
        // Tests of the prayer, gear, spec, rapid heal, overload and attack tasks turn this on; the
        // pin, restock and dream tests leave it off and see Restock Potions, Start Dream or Enter
        // Dream.
        client.setInInstancedRegion(true);
        start();
        set("usePrayer", true);
        set("protectFromMelee", true);
        Squire.tick();
        assertEquals(Set.of(Prayer.PROTECT_FROM_MELEE), plugin.getPrayers());

        set("perfectFlick", true);
        // Changing perfect flick alone, with no tick in between, clears the set.
        assertTrue(plugin.getPrayers().isEmpty());
    }

    @Test
    void chatMessageOfAnIgnoredTypeChangesNothing() throws Exception {
        client.getEquipment().put(WEAPON_SLOT, wearable(200, WEAPON_SLOT));
        start();
        plugin.setActive(true);
        int[] gear = plugin.getGearIds();
        client.getEquipment().clear();
        // Log's count is static and carries over from earlier tests, so only the change from this
        // baseline is checked.
        int errors = Log.getErrorCount();

        Squire.get(EventBus.class).post(new ChatMessage(ChatMessageType.PUBLICCHAT, "any text"));

        assertTrue(plugin.isActive());
        // assertSame shows the gear array was neither re-read nor replaced, though the equipment
        // was cleared first.
        assertSame(gear, plugin.getGearIds());
        assertEquals(errors, Log.getErrorCount());
    }

    @Test
    void pinWindowHoldsEveryTickUntilItCloses() throws Exception {
        client.getActivePrayers().add(Prayer.PIETY);
        client.setPinWindowOpen(true);
        start();

        Squire.tick();
        Squire.tick();
        // Two ticks show the wait repeats while the window is open, with no action and Piety left
        // on.
        assertEquals("Waiting for pin", currentTask());
        assertTrue(client.getActions().isEmpty());
        assertEquals(Set.of(Prayer.PIETY), client.getActivePrayers());

        client.setPinWindowOpen(false);
        Squire.tick();
        assertEquals("Restock Potions", currentTask());
        assertTrue(client.getActivePrayers().isEmpty());
    }

    @Test
    void gearSwapperWearsSpecGearWhileActiveAndMainGearAfter() throws Exception {
        client.setInInstancedRegion(true);
        client.getEquipment().put(WEAPON_SLOT, wearable(200, WEAPON_SLOT));
        client.getInventory().add(wearable(500, WEAPON_SLOT));
        start();
        int[] specSetup = new int[Client.EQUIPMENT_SLOTS];
        // Every slot but the weapon one is -1, and only the weapon slot changes, 200 to 500.
        Arrays.fill(specSetup, -1);
        specSetup[WEAPON_SLOT] = 500;
        set("specGear", new ConfigStorageBox<EquipmentSetup>().put("spec", new EquipmentSetup(specSetup)).select("spec"));

        plugin.setActive(true);
        Squire.tick();
        assertEquals(500, client.getEquipment().get(WEAPON_SLOT).getId());
        // The removed weapon is at inventory index 0, so the 500 no longer is.
        assertEquals(200, client.getInventory().get(0).getId());

        plugin.setActive(false);
        Squire.tick();
        assertEquals(200, client.getEquipment().get(WEAPON_SLOT).getId());

        set("specGear", new ConfigStorageBox<EquipmentSetup>());
        plugin.setActive(true);
        int actions = client.getActions().size();
        Squire.tick();
        assertEquals(200, client.getEquipment().get(WEAPON_SLOT).getId());
        // With the empty box, nothing is worn and no action recorded even while active.
        assertEquals(actions, client.getActions().size());
    }

    @Test
    void specialAttackIsToggledOnlyWithPowerSurgeAndEnoughEnergy() throws Exception {
        client.setInInstancedRegion(true);
        client.setSpecEnergy(60);
        start();
        set("powerSurge", true);
        plugin.setActive(true);

        Squire.tick();
        assertTrue(client.isSpecEnabled());

        // The client leaves the spec switch on, so it is turned off by hand before checking that
        // 59 energy, one below the 60 that worked, does not enable it.
        client.setSpecEnabled(false);
        client.setSpecEnergy(59);
        Squire.tick();
        assertFalse(client.isSpecEnabled());

        client.setSpecEnergy(100);
        set("powerSurge", false);
        Squire.tick();
        assertFalse(client.isSpecEnabled());
        // The whole run recorded one action, the first tick's toggle; the later ticks recorded
        // none.
        assertEquals(List.of("Toggle special attack"), client.getActions());
    }

    @Test
    void prayersAreTurnedOffThenTheChosenOnesFlicked() throws Exception {
        client.setInInstancedRegion(true);
        client.getActivePrayers().add(Prayer.RAPID_HEAL);
        start();
        set("usePrayer", true);
        set("offensivePrayer", OffensivePrayer.PIETY);
        set("protectFromMelee", true);
        set("perfectFlick", true);

        Squire.tick();
        // The first tick only clears the prayer already on, Rapid Heal, before anything is
        // flicked.
        assertTrue(client.getActivePrayers().isEmpty());

        Squire.tick();
        assertEquals(Set.of(Prayer.PIETY, Prayer.PROTECT_FROM_MELEE), client.getActivePrayers());
        assertTrue(client.getActions().get(1).endsWith(", perfect"));

        set("protectFromMelee", false);
        set("perfectFlick", false);
        Squire.tick();
        Squire.tick();
        assertEquals(Set.of(Prayer.PIETY), client.getActivePrayers());
        assertFalse(client.getActions().get(3).endsWith(", perfect"));
    }

    @Test
    void styleSwitchesOnlyOnceTheCurrentStyleIsMaxed() throws Exception {
        client.setCombatOption(CombatOption.AGGRESSIVE);
        client.setLevel(Skill.ATTACK, 99, 99);
        client.setLevel(Skill.STRENGTH, 98, 98);
        client.setLevel(Skill.DEFENCE, 80, 80);
        start();
        set("switchAttackStyle", true);

        Squire.tick();
        assertEquals(CombatOption.AGGRESSIVE, client.getCombatOption());

        client.setLevel(Skill.STRENGTH, 99, 99);
        Squire.tick();
        // Defence at 80 is the only skill below 99; of the two options training it, DEFENSIVE and
        // CONTROLLED, the test expects DEFENSIVE, since CONTROLLED also trains the maxed Attack
        // and Strength.
        assertEquals(CombatOption.DEFENSIVE, client.getCombatOption());

        client.setCombatOption(CombatOption.AGGRESSIVE);
        client.setWeaponStyle(WeaponStyle.RANGE);
        Squire.tick();
        assertEquals(CombatOption.AGGRESSIVE, client.getCombatOption());
    }

    @Test
    void rapidHealIsClickedTwiceWhenOffOnceWhenOn() throws Exception {
        client.setInInstancedRegion(true);
        client.setLevel(Skill.PRAYER, 22, 22);
        start();

        Squire.tick();
        // Prayer 22 with Rapid Heal off: one tick records two clicks.
        assertEquals(2, client.getActions().size());
        assertEquals("Flick Rapid Heal", currentTask());

        client.getActivePrayers().add(Prayer.RAPID_HEAL);
        Squire.tick();
        assertEquals(3, client.getActions().size());
        assertFalse(client.getActivePrayers().contains(Prayer.RAPID_HEAL));

        client.setLevel(Skill.PRAYER, 21, 21);
        Squire.tick();
        // At 21 no click; setLevel sets base and boosted together, so this does not show which one
        // is read.
        assertEquals(3, client.getActions().size());
    }

    @Test
    void overloadIsNotDrunkWhileItsTimerRunsOrBelow51Hitpoints() throws Exception {
        client.setInInstancedRegion(true);
        client.setVarbit(OVERLOAD_TIMER, 10);
        client.setLevel(Skill.HITPOINTS, 50, 50);
        start();
        set("overload", 4);
        int errors = Log.getErrorCount();

        Squire.tick();
        assertEquals(errors, Log.getErrorCount());

        client.setVarbit(OVERLOAD_TIMER, 0);
        Squire.tick();
        // Timer 0 at 50 hitpoints: exactly one error is logged and no action recorded.
        assertEquals(errors + 1, Log.getErrorCount());
        assertTrue(client.getActions().isEmpty());

        client.setLevel(Skill.HITPOINTS, 70, 70);
        client.getInventory().add(new Item(11730, "item 11730", -1));
        Squire.tick();
        assertEquals("Drink Overload", currentTask());
        assertEquals(errors + 1, Log.getErrorCount());
    }

    @Test
    void attackWaitsTenIdleTicksThenPicksALiveNpc() throws Exception {
        client.setInInstancedRegion(true);
        NPC dead = new NPC("dead");
        dead.setDead(true);
        client.getNpcs().add(dead);
        start();
        int errors = Log.getErrorCount();

        for (int tick = 0; tick < 10; tick++) {
            Squire.tick();
            assertNull(currentTask());
        }
        NPC alive = new NPC("alive");
        client.getNpcs().add(alive);
        client.getLocalPlayer().setInteracting(alive);
        Squire.tick();
        assertNull(currentTask());

        client.getLocalPlayer().setInteracting(null);
        // Had the idle count carried over from the first ten ticks, this loop would attack on its
        // first tick; instead nine ticks pass and the tenth attacks.
        for (int tick = 1; tick < 10; tick++) {
            Squire.tick();
            assertNull(currentTask());
        }
        Squire.tick();
        assertEquals("Attack NPC", currentTask());
        // TaskManager logs any exception a task throws, so an unchanged count means no task failed
        // over these 21 ticks (10 + 1 + 9 + 1).
        assertEquals(errors, Log.getErrorCount());
    }

    @Test
    void restockTurnsPrayersOffFirstAndHoldsTheTick() throws Exception {
        client.getActivePrayers().add(Prayer.PIETY);
        client.setDialogContinue(true);
        start();

        Squire.tick();
        assertEquals("Restock Potions", currentTask());
        assertTrue(client.getActivePrayers().isEmpty());
        // Restock Potions is the current task after one recorded action, so no later task acted;
        // in the next test the same dialog without prayers gives Start Dream.
        assertEquals(1, client.getActions().size());
    }

    @Test
    void dialogThatCanContinueHoldsTheDreamStart() throws Exception {
        client.setDialogContinue(true);
        start();

        Squire.tick();
        assertEquals("Start Dream", currentTask());
        // Start Dream acts but records nothing while the dialog can continue.
        assertTrue(client.getActions().isEmpty());
    }

    @Test
    void enteringTheDreamNeedsTheCofferThenAcceptsIt() throws Exception {
        client.setVarbit(NmzConstants.dreamStartedVarbit, 1);
        client.setVarbit(NmzConstants.cofferVarbit, 25);
        start();
        int errors = Log.getErrorCount();

        Squire.tick();
        // Coffer 25: stop is requested with one error and no action; Squire.tick does not check
        // the stop flag, so the test ticks on.
        assertTrue(Squire.isStopRequested());
        assertEquals(errors + 1, Log.getErrorCount());
        assertTrue(client.getActions().isEmpty());

        Widget accept = new Widget(NmzConstants.dreamAcceptGroup, NmzConstants.dreamAcceptChild);
        client.addWidget(accept);
        client.setVarbit(NmzConstants.cofferVarbit, 26);
        Squire.tick();
        assertEquals("Enter Dream", currentTask());
        // The list equals this single entry, so the coffer-25 tick recorded nothing.
        assertEquals(List.of("Widget [129, 6]: menu action " + List.of(0, 30, -1, accept.getId())), client.getActions());
    }
}
