package net.runelite.client.config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the host's settings API, not the real one: a setting that stores named entries of
 * one type and the name of the chosen one ("" while none is chosen).
 */
public class ConfigStorageBox<T> {
    private final Map<String, T> entries = new LinkedHashMap<>();
    private String selected = "";

    public ConfigStorageBox<T> put(String name, T entry) {
        entries.put(name, entry);
        return this;
    }

    public ConfigStorageBox<T> select(String name) {
        selected = name;
        return this;
    }

    public String getSelected() {
        return selected;
    }

    /** The chosen entry, or null while none is chosen. */
    public T selected(Class<T> type) {
        return type.cast(entries.get(selected));
    }
}
