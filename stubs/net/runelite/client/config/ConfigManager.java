package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;

/**
 * Stand-in for the host's settings service, not the real one. A settings interface is served as a
 * proxy that answers the stored value by group and key, else the interface's default.
 */
public class ConfigManager {
    private final Map<String, Object> values = new HashMap<>();
    private final EventBus eventBus;

    public ConfigManager(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public <T extends Config> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        InvocationHandler handler = (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return type.getSimpleName();
                default:
                    String key = group + "." + method.getAnnotation(ConfigItem.class).keyName();
                    return values.containsKey(key) ? values.get(key) : InvocationHandler.invokeDefault(proxy, method, args);
            }
        };
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    /** Stores a setting and posts {@link ConfigChanged}. */
    public void setConfiguration(String group, String key, Object value) {
        values.put(group + "." + key, value);
        // Posts an empty ConfigChanged on every call, even when the value is unchanged, whereas
        // RuneLite's event carries the group, key and old and new values.
        eventBus.post(new ConfigChanged());
    }
}
