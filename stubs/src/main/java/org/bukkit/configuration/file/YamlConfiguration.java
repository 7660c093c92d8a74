// Bukkit API stand-in: a YAML file's values under dotted paths through its sections.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

public class YamlConfiguration {

	public Map<String, Object> root = new LinkedHashMap<>();

	Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		// A null value is stored here, where Bukkit's set removes the key.
		section.put(keys[keys.length - 1], value);
	}

	public boolean isBoolean(String path) {
		return get(path) instanceof Boolean;
	}

	public boolean isString(String path) {
		return get(path) instanceof String;
	}

	public boolean isInt(String path) {
		return get(path) instanceof Integer;
	}

	public boolean getBoolean(String path) {
		return isBoolean(path) && (Boolean) get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
}
