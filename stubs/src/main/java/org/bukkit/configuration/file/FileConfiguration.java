// Stand-in for Bukkit's FileConfiguration: config.yml read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.*;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
	private final File file;

	public FileConfiguration(File file) throws IOException {
		this.file = file;
		if (file.exists()) {
			Map<String, Object> read = new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
			if (read != null) {
				values.putAll(read);
			}
		}
	}

	public void addDefault(String key, Object value) {
		defaults.put(key, value);
	}

	public FileConfiguration options() {
		return this;
	}

	/**
	 * Copies now, so defaults added later are left out; Bukkit applies the flag on save.
	 */
	public void copyDefaults(boolean copy) {
		if (copy) {
			defaults.forEach(values::putIfAbsent);
		}
	}

	public boolean contains(String key) {
		return get(key) != null;
	}

	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(get(key));
	}

	public String getString(String key) {
		return Objects.toString(get(key), null);
	}

	/**
	 * Dots are not path separators here, unlike Bukkit.
	 */
	private Object get(String key) {
		return values.getOrDefault(key, defaults.get(key));
	}

	public void save() throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(file.toPath(), new Yaml(options).dump(values).getBytes("UTF-8"));
	}
}
