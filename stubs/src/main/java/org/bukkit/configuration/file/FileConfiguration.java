// Stand-in for the Bukkit server API (see README.md): only what the Jump plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Dotted paths name nested sections; a get falls back on the defaults. */
public class FileConfiguration {

	private Map<String, Object> values = new LinkedHashMap<>();
	private Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	@SuppressWarnings("unchecked")
	void load(Reader reader) {
		// A document whose top level is not a map leaves the values empty here, where Bukkit
		// throws InvalidConfigurationException.
		Object o = new Yaml().load(reader);
		if (o instanceof Map) {
			values = (Map<String, Object>) o;
		}
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults.values;
	}

	public FileConfiguration options() {
		// Returns the configuration itself, where Bukkit returns a separate options object.
		return this;
	}

	/** With true, save writes the defaults that the values lack. */
	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	private static Object find(Map<String, Object> map, String path) {
		Object o = map;
		for (String key : path.split("\\.")) {
			if (!(o instanceof Map)) {
				return null;
			}
			o = ((Map<?, ?>) o).get(key);
		}
		return o;
	}

	public Object get(String path) {
		Object o = find(values, path);
		return o != null ? o : find(defaults, path);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	public int getInt(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).intValue() : 0;
	}

	public double getDouble(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/** A location is kept as a section of world, x, y, z, yaw and pitch. */
	public Location getLocation(String path) {
		Object o = get(path);
		if (!(o instanceof Map)) {
			return null;
		}
		Map<?, ?> m = (Map<?, ?>) o;
		return new Location(Bukkit.getWorld((String) m.get("world")), ((Number) m.get("x")).doubleValue(), ((Number) m.get("y")).doubleValue(),
				((Number) m.get("z")).doubleValue(), ((Number) m.get("yaw")).floatValue(), ((Number) m.get("pitch")).floatValue());
	}

	/** A null value removes the path. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		if (value instanceof Location) {
			Location l = (Location) value;
			// Writes a plain section of the fields, which getLocation here reads back, where
			// Bukkit saves a Location as a serialized object with a type key.
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("world", l.getWorld().getName());
			m.put("x", l.getX());
			m.put("y", l.getY());
			m.put("z", l.getZ());
			m.put("yaw", (double) l.getYaw());
			m.put("pitch", (double) l.getPitch());
			value = m;
		}
		String[] keys = path.split("\\.");
		Map<String, Object> map = values;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(map.get(keys[i]) instanceof Map)) {
				map.put(keys[i], new LinkedHashMap<String, Object>());
			}
			map = (Map<String, Object>) map.get(keys[i]);
		}
		if (value == null) {
			map.remove(keys[keys.length - 1]);
		} else {
			map.put(keys[keys.length - 1], value);
		}
	}

	@SuppressWarnings("unchecked")
	private static void copyMissing(Map<String, Object> from, Map<String, Object> to) {
		for (Map.Entry<String, Object> e : from.entrySet()) {
			if (e.getValue() instanceof Map) {
				if (!(to.get(e.getKey()) instanceof Map)) {
					to.put(e.getKey(), new LinkedHashMap<String, Object>());
				}
				copyMissing((Map<String, Object>) e.getValue(), (Map<String, Object>) to.get(e.getKey()));
			} else {
				to.putIfAbsent(e.getKey(), e.getValue());
			}
		}
	}

	public void save(File file) throws IOException {
		if (copyDefaults) {
			copyMissing(defaults, values);
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(values, writer);
		}
	}
}
