// Bukkit API stand-in: the plugin's plugin.yml.
package org.bukkit.plugin;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PluginDescriptionFile {

	final Map<String, Object> yml;

	public PluginDescriptionFile(Map<String, Object> yml) {
		this.yml = yml;
	}

	public List<String> getAuthors() {
		// Without an author key this lists "null"; Bukkit gives an empty list.
		return Collections.singletonList(String.valueOf(yml.get("author")));
	}

	public String getVersion() {
		return String.valueOf(yml.get("version"));
	}
}
