/* Stand-in for the host (Bukkit API): what plugin.yml says of the plug-in. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream in) {
		yaml = new Yaml().load(in);
	}

	/**
	 * A missing name gives null here, unlike Bukkit, which rejects the description with an
	 * InvalidDescriptionException.
	 */
	public String getName() {
		return (String) yaml.get("name");
	}

	public String getMain() {
		return (String) yaml.get("main");
	}

	public boolean isDatabaseEnabled() {
		return Boolean.TRUE.equals(yaml.get("database"));
	}

	/** Each command's name and its usage line. */
	@SuppressWarnings("unchecked")
	public Map<String, String> getCommands() {
		Map<String, String> usages = new LinkedHashMap<String, String>();
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) yaml.get("commands");
		if (commands != null) {
			commands.forEach((name, c) -> usages.put(name, c == null ? "/" + name : String.valueOf(c.get("usage"))));
		}
		return usages;
	}
}
