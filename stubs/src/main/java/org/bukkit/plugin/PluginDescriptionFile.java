// Stand-in for the Bukkit API's org.bukkit.plugin.PluginDescriptionFile: what a plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
	
	private final Map<String, Object> map;
	
	public PluginDescriptionFile(final InputStream stream) {
		this.map = new Yaml().load(stream);
	}
	
	public String getName() {
		return String.valueOf(this.map.get("name"));
	}
	
	public String getMain() {
		return String.valueOf(this.map.get("main"));
	}
	
	public String getVersion() {
		return String.valueOf(this.map.get("version"));
	}
	
	/**
	 * Reads only the author key; Bukkit also adds the entries of an authors list.
	 */
	public List<String> getAuthors() {
		return this.map.get("author") == null ? List.of() : List.of(this.map.get("author").toString());
	}
	
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) this.map.get("commands");
	}
}
