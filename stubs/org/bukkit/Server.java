// Bukkit server stand-in: enables the plugin that plugin.yml names, plays console lines.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	PrintStream out;
	JavaPlugin plugin;
	PluginManager pluginManager = new PluginManager();
	Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();
	long ticks;

	CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println("[Console] " + message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public Server(File pluginsFolder, PrintStream out) throws Exception {
		this.out = out;
		Map<?, ?> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")), ((Map<?, ?>) description.get("commands")).keySet());
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), System.out);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.play(in.nextLine());
		}
	}

	public void play(String line) throws Exception {
		String[] words = line.trim().split(" +");
		String command = line.substring(line.indexOf('/') + 1);
		if (words[0].startsWith("/")) {
			dispatchCommand(console, command);
		} else if (words.length > 1 && words[1].startsWith("/")) {
			dispatchCommand(new Player(words[0], null, out), command);
		} else if (words[0].equals("kill")) {
			die(new Player(words[2], new Player(words[1], null, out), out));
		} else if (words[0].equals("die")) {
			die(new Player(words[1], null, out));
		} else if (words[0].equals("quit")) {
			pluginManager.callEvent(new PlayerQuitEvent(new Player(words[1], null, out)));
		} else if (words[0].equals("wait")) {
			runTasksUntil(ticks + 20 * Long.parseLong(words[1]));
		}
	}

	void die(Player player) throws Exception {
		PlayerDeathEvent event = new PlayerDeathEvent(player);
		pluginManager.callEvent(event);
		if (event.getDeathMessage() != null) {
			out.println(event.getDeathMessage());
		}
	}

	/**
	 * The clock moves only when play gets a wait line, at 20 ticks per second waited, whereas a
	 * Bukkit server ticks in real time.
	 */
	void runTasksUntil(long tick) {
		while (ticks < tick) {
			ticks++;
			for (Runnable task : new ArrayList<Runnable>(tasks.keySet())) {
				if (tasks.get(task) <= ticks) {
					tasks.remove(task);
					task.run();
				}
			}
		}
	}

	public void schedule(Runnable task, long delay) {
		tasks.put(task, ticks + delay);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public void broadcastMessage(String message) {
		out.println(message);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = plugin.getCommand(words[0]);
		// A command the plugin did not declare is only printed with [Server] and gives false,
		// whereas Bukkit would look it up among all the server's commands.
		if (command == null) {
			out.println("[Server] /" + commandLine);
			return false;
		}
		return plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
