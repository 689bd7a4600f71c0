/*
 * Declares the plug-in's settings under the group squirefenvera, each key a default method whose
 * value stands until a value is stored for it. Every count defaults to zero, every switch to off,
 * the spec gear to an empty storage box and the offensive prayer to null.
 */
package gg.normetro.fenvera;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

/**
 * The plug-in's settings, served by the host's ConfigManager through {@link SquireFenveRa#provideConfig}.
 */
@ConfigGroup("squirefenvera")
public interface SquireFenveRaConfig extends Config {
    @ConfigItem(keyName = "overload", name = "Overload doses", description = "Overload doses to carry")
    default int overload() {
        return 0;
    }

    @ConfigItem(keyName = "absorption", name = "Absorption doses", description = "Absorption doses to carry")
    default int absorption() {
        return 0;
    }

    @ConfigItem(keyName = "herbBox", name = "Buy herb boxes", description = "Buy and open herb boxes with spare points")
    default boolean herbBox() {
        return false;
    }

    @ConfigItem(keyName = "powerSurge", name = "Power surge", description = "Pick up power surges and use the special attack")
    default boolean powerSurge() {
        return false;
    }

    @ConfigItem(keyName = "specGear", name = "Spec gear", description = "Gear setup worn for the special attack")
    default ConfigStorageBox<EquipmentSetup> specGear() {
        // With this empty box nothing is selected, and the test shows an active gear swap then
        // leaves the worn weapon alone and records no action.
        return new ConfigStorageBox<>();
    }

    @ConfigItem(keyName = "usePrayer", name = "Use prayer", description = "Flick the chosen prayers")
    default boolean usePrayer() {
        return false;
    }

    @ConfigItem(keyName = "offensivePrayer", name = "Offensive prayer", description = "Offensive prayer to flick; none when empty")
    default OffensivePrayer offensivePrayer() {
        // Null adds nothing to the flicked set: with only protect from melee on, the tested set is
        // exactly protect from melee.
        return null;
    }

    @ConfigItem(keyName = "protectFromMelee", name = "Protect from melee", description = "Flick protect from melee")
    default boolean protectFromMelee() {
        return false;
    }

    /**
     * Flick actions taken with this on end in ", perfect"; changing it empties the plug-in's
     * prayer set at once.
     */
    @ConfigItem(keyName = "perfectFlick", name = "Perfect flick", description = "Flick on every tick")
    default boolean perfectFlick() {
        return false;
    }

    @ConfigItem(keyName = "switchAttackStyle", name = "Switch attack style", description = "Switch to a style whose skill is below 99")
    default boolean switchAttackStyle() {
        return false;
    }
}
