// Bukkit API stand-in: a task that the server runs once its clock reaches it.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	public void runTaskLater(JavaPlugin plugin, long delay) {
		// Scheduling again moves the due tick here, where Bukkit throws.
		plugin.getServer().schedule(this, delay);
	}
}
