// Bukkit API stand-in: a command that plugin.yml declares.
package org.bukkit.command;

public class PluginCommand extends Command {
	String permissionMessage;

	public PluginCommand(String name) {
		super(name);
	}

	public void setPermissionMessage(String permissionMessage) {
		this.permissionMessage = permissionMessage;
	}
}
