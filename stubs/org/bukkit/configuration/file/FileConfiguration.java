// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.List;
import java.util.Map;

public class FileConfiguration {
	public Map<String, Object> map;

	/**
	 * Casts where Bukkit would convert with toString.
	 */
	public String getString(String key) {
		return (String) map.get(key);
	}
	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(map.get(key));
	}
	public List<String> getStringList(String key) {
		return (List<String>) map.getOrDefault(key, List.of());
	}
	public void set(String key, Object value) {
		map.put(key, value);
	}
}
