// Stand-in for the Bukkit API.
package org.bukkit.configuration;

import java.util.Map;
import java.util.Set;

/**
 * Unlike Bukkit, dotted paths are not split here, so "a.b" finds no nested key.
 */
public class ConfigurationSection {
    private final Map<String, ?> values;

    public ConfigurationSection(Map<String, ?> values) {
        this.values = values == null ? Map.of() : values;
    }

    public boolean getBoolean(String path, boolean def) {
        return values.get(path) instanceof Boolean value ? value : def;
    }

    public int getInt(String path) {
        return values.get(path) instanceof Number value ? value.intValue() : 0;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        return values.get(path) instanceof Map value ? new ConfigurationSection(value) : null;
    }

    public Set<String> getKeys(boolean deep) {
        return values.keySet();
    }
}
