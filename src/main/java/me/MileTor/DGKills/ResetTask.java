/*
 * Ends a player's kill streak when it runs, by removing their name from the plugin's shared kills
 * map.
 */
package me.MileTor.DGKills;

import org.bukkit.scheduler.BukkitRunnable;

public class ResetTask extends BukkitRunnable {

public KillStreak plugin;
public String player;


public ResetTask(KillStreak plugin, String player) {
	this.plugin = plugin;
	this.player = player;
	}
	
public void run() {
	plugin.kills.remove(player);
	}
}
