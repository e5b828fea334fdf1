// Bukkit API stand-in: values by dotted path (key 3: is part "3"), with defaults; SnakeYAML reads and writes.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	Map<String, Object> values = new LinkedHashMap<String, Object>();
	FileConfiguration defaults;
	boolean copyDefaults;

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean value) {
		copyDefaults = value;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public long getLong(String path, long def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : def;
	}

	/**
	 * Every item, including null or a nested map, becomes its String.valueOf text, whereas Bukkit
	 * keeps only strings and primitive wrappers.
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		for (Object item : value instanceof List ? (List<?>) value : list) {
			list.add(String.valueOf(item));
		}
		return list;
	}

	/**
	 * A file whose top level is not a map loads here as an empty section, whereas Bukkit throws
	 * InvalidConfigurationException.
	 */
	public void load(File file) throws IOException {
		values = section(new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8")));
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml(options).dump(copyDefaults && defaults != null ? merge(defaults.values, values) : values).getBytes("UTF-8"));
	}

	static Map<String, Object> section(Object yaml) {
		Map<String, Object> section = new LinkedHashMap<String, Object>();
		if (yaml instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) yaml).entrySet()) {
				section.put(String.valueOf(entry.getKey()), entry.getValue() instanceof Map ? section(entry.getValue()) : entry.getValue());
			}
		}
		return section;
	}

	static Object merge(Object defaults, Object values) {
		if (!(defaults instanceof Map && values instanceof Map)) {
			return values;
		}
		Map<String, Object> merged = new LinkedHashMap<String, Object>(section(defaults));
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) values).entrySet()) {
			merged.put((String) entry.getKey(), merge(merged.get(entry.getKey()), entry.getValue()));
		}
		return merged;
	}
}
