/*
 * Wraps KillStreaks.yml in the plugin's data folder as one YAML configuration, read once when
 * constructed. The caller checks exist(), calls saveDefaultConfig when the file is absent, and
 * then calls saveConfig, which writes the bundled defaults to disk. loadConfig rereads the file
 * into the same object, so anything already holding getConfig() sees the new values. Save and load
 * failures are printed, not thrown.
 */
package me.MileTor.DGKills.Configs;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import me.MileTor.DGKills.KillStreak;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class KillStreaksConfig {
	File KillStreaks = null;
	FileConfiguration config = null;
	KillStreak pl;
	
	public KillStreaksConfig(KillStreak pl) {
		this.pl = pl;
	    KillStreaks = new File(pl.getDataFolder(), "KillStreaks.yml");
	    config = YamlConfiguration.loadConfiguration(KillStreaks);
	}
	
	public FileConfiguration getConfig() {
		return config;
		}

	public File getFile() {
		return KillStreaks;
		}

	public void saveConfig() {
		try {
	      config.save(KillStreaks);
	       } catch (Exception e) {
	         e.printStackTrace();
	       }
		}

	public void loadConfig() {
		try {
	      config.load(KillStreaks);
	      } catch (Exception e) {
	         e.printStackTrace();
	      }
		}

	public boolean exist() {
	    return KillStreaks.exists();
		}

	public void saveDefaultConfig() {
	     try {
	        Reader dcs = new InputStreamReader(pl.getResource("KillStreaks.yml"), "UTF-8");
	 		if (dcs != null) {
	 			YamlConfiguration dc = YamlConfiguration.loadConfiguration(dcs);
	 			// With copyDefaults on, the jar's values are copied into this configuration, so
	 			// the next save writes them to the file.
	 			config.options().copyDefaults(true);
	 			config.setDefaults(dc);
	 			dcs.close();
        	}
	 		} catch (IOException e) {
	 			e.printStackTrace();
	 		}
		}


}
