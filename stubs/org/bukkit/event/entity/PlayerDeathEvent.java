// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent extends EntityDeathEvent {
	/**
	 * Starts null here, whereas Bukkit's server fills in the vanilla message.
	 */
	String deathMessage;

	public PlayerDeathEvent(Player player) {
		super(player);
	}

	public Player getEntity() {
		return (Player) entity;
	}

	public String getDeathMessage() {
		return deathMessage;
	}

	public void setDeathMessage(String deathMessage) {
		this.deathMessage = deathMessage;
	}
}
