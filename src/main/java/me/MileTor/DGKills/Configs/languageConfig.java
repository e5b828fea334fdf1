/*
 * Holds language.yml, the message texts that the plugin reads under "all." keys. The constructor
 * loads the file from the data folder. When the file is missing, saveDefaultConfig takes the jar's
 * copy as defaults, and the later saveConfig writes it out. loadConfig is called by the reload
 * command and refills this same object in place. Exceptions from saving or loading are printed,
 * not thrown.
 */
package me.MileTor.DGKills.Configs;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import me.MileTor.DGKills.KillStreak;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class languageConfig {
	File language = null;
	FileConfiguration config = null;
	KillStreak pl;
	
	public languageConfig(KillStreak pl) {
		this.pl = pl;
	    language = new File(pl.getDataFolder(), "language.yml");
	    config = YamlConfiguration.loadConfiguration(language);
	}
	
	public FileConfiguration getConfig() {
		return config;
		}

	public File getFile() {
		return language;
		}

	public void saveConfig() {
		try {
	      config.save(language);
	       } catch (Exception e) {
	         e.printStackTrace();
	       }
		}

	public void loadConfig() {
		try {
	      // Reloads into the existing object, so the plugin's reference to getConfig() stays the
	      // same.
	      config.load(language);
	      } catch (Exception e) {
	         e.printStackTrace();
	      }
		}

	public boolean exist() {
	    return language.exists();
		}

	public void saveDefaultConfig() {
	     try {
	        Reader dcs = new InputStreamReader(pl.getResource("language.yml"), "UTF-8");
	 		if (dcs != null) {
	 			YamlConfiguration dc = YamlConfiguration.loadConfiguration(dcs);
	 			config.options().copyDefaults(true);
	 			config.setDefaults(dc);
	 			dcs.close();
        	}
	 		} catch (IOException e) {
	 			e.printStackTrace();
	 		}
		}


}
