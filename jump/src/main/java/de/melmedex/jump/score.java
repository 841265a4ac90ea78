package de.melmedex.jump;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The players' score, trys, wins and score sign, kept under their names in plugins/Jump/score.yml.
 */
public class score {

	public static File file = new File("plugins/Jump", "score.yml");
	public static YamlConfiguration score = YamlConfiguration.loadConfiguration(file);

	public static void save() throws IOException {
		score.save(file);
	}
}
