package gg.normetro.api;

/**
 * Stand-in for the host's inventory setups, not the real one: the plug-in only creates one.
 */
public class InventorySetup {
}
