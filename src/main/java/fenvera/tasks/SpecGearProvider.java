/*
 * Singleton that turns the spec gear setup selected in config into an array of item ids. getIds
 * returns the selected EquipmentSetup's ids, or a new empty array when no setup of that type is
 * selected.
 */
package fenvera.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.fenvera.SquireFenveRaConfig;

import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

@Singleton
public class SpecGearProvider {
	private final SquireFenveRaConfig config;

	public int[] getSpecGearIds() {
		return getIds(config.specGear());
	}

	public int[] getIds(ConfigStorageBox<EquipmentSetup> selected) {
		EquipmentSetup setup = selected.selected(EquipmentSetup.class);

		if (setup != null) {
			return setup.getIds();
		}

		return new int[0];
	}

	@Inject
	public SpecGearProvider(SquireFenveRaConfig config) {
		this.config = config;
	}
}
