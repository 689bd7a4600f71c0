package net.runelite.client.events;

/**
 * Stand-in for the host's events, not the real one: posted when a setting changes.
 */
public class ConfigChanged {
}
