/*
 * Counts how many players each player kills within a time window. When the count reaches a
 * configured step, it broadcasts a message and runs console commands. It also rewrites death
 * messages from language.yml. onEnable prepares the three YAML files before it reads a message
 * from them. PlayerDeathEvent updates the shared kills map, and a scheduled ResetTask later
 * removes the killer's entry to end the streak.
 */
package me.MileTor.DGKills;

import java.util.HashMap;
import java.util.List;

import me.MileTor.DGKills.Configs.KillStreaksConfig;
import me.MileTor.DGKills.Configs.infoConfig;
import me.MileTor.DGKills.Configs.languageConfig;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class KillStreak extends JavaPlugin implements Listener{
	
	/**
	 * Maps a player name to that player's current streak. ResetTask, a victim's death and leaving
	 * the server each delete an entry.
	 */
	public HashMap<String, Integer> kills = new HashMap<String, Integer>();
	languageConfig mc = null;
	KillStreaksConfig ks = null;
	infoConfig info = null;
	
	public void onEnable() {
		getConfig().options().copyDefaults(true);
		saveConfig();
		initConfigs();
		getCommand("dgkills").setPermissionMessage(ChatColor.translateAlternateColorCodes('&', mc.getConfig().getString("all.noPermMessage")));
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	/**
	 * For each file: construct it, make sure the data folder exists, attach the bundled defaults
	 * if the file is missing, then save so that the file exists on disk afterwards.
	 */
	public void initConfigs() {
		mc = new languageConfig(this);
		if (!getDataFolder().exists()) {
	          getDataFolder().mkdirs();
	        }
		if (!mc.exist()) {
            mc.saveDefaultConfig();
          }
		mc.saveConfig();
		ks = new KillStreaksConfig(this);
		if (!getDataFolder().exists()) {
	          getDataFolder().mkdirs();
	        }
		if (!ks.exist()) {
            ks.saveDefaultConfig();
          }
		ks.saveConfig();
		info = new infoConfig(this);
		if (!getDataFolder().exists()) {
	          getDataFolder().mkdirs();
	        }
		if (!info.exist()) {
            info.saveDefaultConfig();
          }
		info.saveConfig();
	}
	
	/**
	 * Each help line has its '&' replaced by the section sign so that colour codes render.
	 */
	public void sendHelpMessage(CommandSender sender) {
		List<String> help = mc.getConfig().getStringList("all.message.help");
		for (String s : help) {
			sender.sendMessage(s.replace("&", "§"));
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("dgkills")) {
			if (args.length == 0) {
				sendHelpMessage(sender);
			} else {
				if (args[0].equalsIgnoreCase("reload")) {
					if (sender.hasPermission("dgkills.reload")) {
						// Reloads config.yml, language.yml and KillStreaks.yml, then refreshes the
						// permission message from the new language text.
						reloadConfig();
						mc.loadConfig();
						ks.loadConfig();
						getCommand("dgkills").setPermissionMessage(ChatColor.translateAlternateColorCodes('&', mc.getConfig().getString("all.noPermMessage")));
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', mc.getConfig().getString("all.reloadMessage")));
					} else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', mc.getConfig().getString("all.noPermMessage")));
					}
				} else {
					sendHelpMessage(sender);
				}
			}
		}
		return true;
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		kills.remove(event.getPlayer().getName());
	}
	
	/**
	 * Runs at NORMAL for every player death and sets the no-killer message. The MONITOR handler
	 * below runs later and overwrites it when there is a killer, so only deaths without a killer
	 * keep this text.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void onEntityDeath(EntityDeathEvent event) {
		if (event instanceof PlayerDeathEvent) {
		      PlayerDeathEvent e = (PlayerDeathEvent) event;
		      Player p = e.getEntity();
		      e.setDeathMessage(mc.getConfig().getString("all.UnkownDeath").replaceAll("<dead>", p.getName()).replaceAll("&", "§"));
		}
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerDeath(PlayerDeathEvent event) {
		// A victim's own streak ends when they die.
		kills.remove(event.getEntity().getName());
		if (event.getEntity().getKiller() != null) {
			Player player = event.getEntity().getKiller();
			if (!kills.containsKey(player.getName())) {
				kills.put(player.getName(), 1);
				// Only the first kill schedules a reset. With the default of 3 the delay is 20 × 3
				// = 60 ticks, so the window starts at the first kill and later kills do not extend
				// it.
				new ResetTask(this, player.getName()).runTaskLater(this, 20L * ks.getConfig().getLong("settings.killstreakTime", 3));
			} else {
				kills.put(player.getName(), kills.get(player.getName()) + 1);
			}
			int kill = kills.get(player.getName());
			// Example: kills at 0s, 1s and 2s give a count of 3, so the message and commands under
			// "settings.killstreaks.3" fire. Counts with no matching key fire nothing.
			if (ks.getConfig().contains("settings.killstreaks." + kill)) {
				if (ks.getConfig().contains("settings.killstreaks." + kill + ".message")) {
					getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&',ks.getConfig().getString("settings.killstreaks." + kill + ".message").replace("<killer>", player.getName()).replace("<dead>", event.getEntity().getName())));
				}
				for (String cmd : ks.getConfig().getStringList("settings.killstreaks." + kill + ".commands")) {
					getServer().dispatchCommand(getServer().getConsoleSender(), cmd.replace("<player>", player.getName()));
				}
			}
		}
		Player player = event.getEntity();

		if (player.getKiller() != null) {
		      event.setDeathMessage(null);
		      Player killer = player.getKiller();
		      // Health values are cast to int, which truncates them, so 17.5 shows as 17.
		      event.setDeathMessage(ChatColor.translateAlternateColorCodes('&', mc.getConfig().getString("all.allKillMessage").replace("<dead>", player.getName()).replace("<player>", killer.getName()).replace("<health>", Integer.toString((int)killer.getHealth()))).replace("<maxhealth>", Integer.toString((int)killer.getMaxHealth())));
		      killer.sendMessage(ChatColor.translateAlternateColorCodes('&', mc.getConfig().getString("all.killMessage").replace("<dead>", player.getName())));
		      player.sendMessage(ChatColor.translateAlternateColorCodes('&', mc.getConfig().getString("all.killedMessage").replace("<player>", killer.getName()).replace("<health>", Integer.toString((int)killer.getHealth()))).replace("<maxhealth>", Integer.toString((int)killer.getMaxHealth())));
		    }
	}
	
	public static Entity getInstance() {
		return null;
	}
}
