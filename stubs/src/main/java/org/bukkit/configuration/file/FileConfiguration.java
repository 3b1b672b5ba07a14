/*
 * Stand-in for the host (Bukkit API): a YAML configuration read and written with SnakeYAML, with
 * dotted paths through its sections.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> root;

	private FileConfiguration(Map<String, Object> root) {
		this.root = root == null ? new LinkedHashMap<String, Object>() : root;
	}

	/** Reads the file, or where there is none yet, the defaults. */
	public static FileConfiguration load(File file, InputStream defaults) throws IOException {
		// Where the file exists, the defaults are not read at all, so a key missing from the file
		// gives null here, unlike Bukkit, where a plug-in's config.yml fills in missing keys as
		// defaults.
		if (file.exists()) {
			try (Reader in = new FileReader(file)) {
				return new FileConfiguration(new Yaml().load(in));
			}
		}
		return new FileConfiguration(defaults == null ? null : new Yaml().load(defaults));
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file)) {
			new Yaml(options).dump(root, out);
		}
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> section(String[] keys, boolean create) {
		Map<String, Object> map = root;
		for (int i = 0; i < keys.length - 1 && map != null; i++) {
			Object next = map.get(keys[i]);
			if (!(next instanceof Map) && create) {
				next = new LinkedHashMap<String, Object>();
				map.put(keys[i], next);
			}
			map = next instanceof Map ? (Map<String, Object>) next : null;
		}
		return map;
	}

	public Object get(String path) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = section(keys, false);
		return map == null ? null : map.get(keys[keys.length - 1]);
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		section(keys, true).put(keys[keys.length - 1], value instanceof List ? new ArrayList<Object>((List<?>) value) : value);
	}

	public void createSection(String path) {
		set(path, new LinkedHashMap<String, Object>());
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<Double> getDoubleList(String path) {
		List<Double> list = new ArrayList<Double>();
		// Only Number entries are kept, unlike Bukkit, which also parses String entries as
		// doubles.
		if (get(path) instanceof List<?> values) {
			for (Object v : values) {
				if (v instanceof Number n) {
					list.add(n.doubleValue());
				}
			}
		}
		return list;
	}
}
