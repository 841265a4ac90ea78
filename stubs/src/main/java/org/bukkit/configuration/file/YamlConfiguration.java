// Stand-in for the Bukkit server API (see README.md): only what the Jump plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;

public class YamlConfiguration extends FileConfiguration {

	/** An empty configuration where the file does not exist yet. */
	public static YamlConfiguration loadConfiguration(File file) {
		if (file.isFile()) {
			try (Reader reader = Files.newBufferedReader(file.toPath())) {
				return loadConfiguration(reader);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return new YamlConfiguration();
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		config.load(reader);
		return config;
	}
}
