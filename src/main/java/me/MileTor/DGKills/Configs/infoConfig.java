/*
 * Wraps info.yml in the plugin's data folder as a YAML configuration that is loaded in the
 * constructor. saveDefaultConfig sets the copy inside the plugin jar as defaults, and the
 * saveConfig that follows in initConfigs writes those defaults to disk. In the plugin code, only
 * initConfigs uses this class; the reload command never calls loadConfig here. Save and load
 * exceptions are printed to the console.
 */
package me.MileTor.DGKills.Configs;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import me.MileTor.DGKills.KillStreak;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class infoConfig {
	File info = null;
	FileConfiguration config = null;
	KillStreak pl;
	
	public infoConfig(KillStreak pl) {
		this.pl = pl;
	    info = new File(pl.getDataFolder(), "info.yml");
	    config = YamlConfiguration.loadConfiguration(info);
	}
	
	public FileConfiguration getConfig() {
		return config;
		}

	public File getFile() {
		return info;
		}

	public void saveConfig() {
		try {
	      config.save(info);
	       } catch (Exception e) {
	         e.printStackTrace();
	       }
		}

	public void loadConfig() {
		try {
	      config.load(info);
	      } catch (Exception e) {
	         e.printStackTrace();
	      }
		}

	public boolean exist() {
	    return info.exists();
		}

	public void saveDefaultConfig() {
	     try {
	        Reader dcs = new InputStreamReader(pl.getResource("info.yml"), "UTF-8");
	 		if (dcs != null) {
	 			YamlConfiguration dc = YamlConfiguration.loadConfiguration(dcs);
	 			// Turning copyDefaults on lets the next save write the bundled keys into info.yml.
	 			config.options().copyDefaults(true);
	 			config.setDefaults(dc);
	 			dcs.close();
        	}
	 		} catch (IOException e) {
	 			e.printStackTrace();
	 		}
		}


}
