package net.runelite.client.config;

/**
 * Stand-in for the host's settings API, not the real one: the type of a plug-in's settings interface.
 */
public interface Config {
}
