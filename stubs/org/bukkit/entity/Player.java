// Bukkit API stand-in: a player at full health who holds no permission.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;

public class Player implements Entity, CommandSender {
	String name;
	Player killer;
	PrintStream out;

	public Player(String name, Player killer, PrintStream out) {
		this.name = name;
		this.killer = killer;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public Player getKiller() {
		return killer;
	}

	public double getHealth() {
		return 20;
	}

	public double getMaxHealth() {
		return 20;
	}

	/**
	 * Messages are printed, tagged with the name, instead of reaching a client.
	 */
	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return false;
	}
}
