// Stand-in for the Bukkit API: a YAML file with one nested map per dot of a path, and defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final File file;
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private Map<String, Object> values;
	private boolean copyDefaults;

	public FileConfiguration(File file) {
		this.file = file;
		if (file.exists()) {
			try (Reader in = new FileReader(file)) {
				values = new Yaml().load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		if (values == null) {
			values = new LinkedHashMap<>();
		}
	}

	// The file's value, else the default
	public String getString(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value != null ? value.toString() : (String) defaults.get(path);
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	/**
	 * Bukkit's options() returns a separate FileConfigurationOptions object; this stub returns the
	 * configuration itself.
	 */
	public FileConfiguration options() {
		return this;
	}

	/**
	 * In Bukkit this returns the options object for chaining; here it returns nothing.
	 */
	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	// Writes the file, adding each default it lacks when copyDefaults is on
	@SuppressWarnings("unchecked")
	public void save() {
		if (copyDefaults) {
			defaults.forEach((path, value) -> {
				Map<String, Object> node = values;
				String[] keys = path.split("\\.");
				for (int i = 0; i < keys.length - 1; i++) {
					node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
				}
				node.putIfAbsent(keys[keys.length - 1], value);
			});
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file)) {
			new Yaml(options).dump(values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
