/*
 * JUnit tests that enable the plugin through Server in an empty temporary plugins folder, feed it
 * console lines and check what it prints and writes. Before each test a new Server is built, and
 * its constructor enables the plugin, so the data files exist before any read. The helpers replay
 * lines into a captured UTF-8 buffer, read a data file, and rewrite one by text replacement.
 */
package me.MileTor.DGKills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KillStreakTest {
	/**
	 * JUnit gives each test a new folder and deletes it afterwards, so no test sees another's
	 * files.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@Before
	public void enable() throws Exception {
		server = new Server(plugins.getRoot(), new PrintStream(out, true, "UTF-8"));
	}

	String play(String... lines) throws Exception {
		// Clearing first limits the result to this call's lines, leaving out what enable or
		// earlier calls printed.
		out.reset();
		for (String line : lines) {
			server.play(line);
		}
		return out.toString("UTF-8");
	}

	String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(plugins.getRoot(), "DGKills/" + name).toPath()), "UTF-8");
	}

	void edit(String name, String from, String to) throws Exception {
		Files.write(new File(plugins.getRoot(), "DGKills/" + name).toPath(), read(name).replace(from, to).getBytes("UTF-8"));
	}

	@Test
	public void enableWritesTheFilesIntoTheDataFolder() throws Exception {
		assertTrue(read("language.yml").contains("reloadMessage:"));
		assertTrue(read("KillStreaks.yml").contains("killstreakTime: 60"));
		assertEquals("{}\n", read("info.yml"));
	}

	@Test
	public void helpForNoAndForAnUnknownSubcommand() throws Exception {
		String help = "[Console] §6/dgkills §7- this help\n[Console] §6/dgkills reload §7- reload the files\n";
		assertEquals(help, play("/dgkills"));
		assertEquals(help, play("/dgkills top"));
	}

	@Test
	public void reloadReadsTheEditedFilesForTheConsoleOnly() throws Exception {
		// Player holds no permission, so bob is refused, while the console sender allows
		// everything.
		assertEquals("[bob] §cNo permission.\n", play("bob /dgkills reload"));
		edit("language.yml", "DGKills reloaded.", "Read again.");
		edit("KillStreaks.yml", "3 in a row", "a spree");
		assertEquals("[Console] §aRead again.\n", play("/dgkills reload"));
		assertTrue(play("kill alice b", "kill alice c", "kill alice d").contains("\n§6alice §ekilled d: a spree!\n"));
	}

	@Test
	public void deathWithoutKiller() throws Exception {
		assertEquals("§7bob died.\n", play("die bob"));
	}

	@Test
	public void kill() throws Exception {
		assertEquals("[alice] §aYou killed bob.\n[bob] §calice §7(20/20) killed you.\n§calice §7killed §cbob §7(20/20)\n", play("kill alice bob"));
	}

	@Test
	public void streakRewardsAtConfiguredCountsUntilItEnds() throws Exception {
		// wait 59 advances 1180 ticks, which is under killstreakTime 60, so the streak holds and
		// kill d is alice's third.
		assertFalse(play("kill alice b", "kill alice c", "wait 59").contains("[Server]"));
		// The reward is a console command the plugin did not declare, so Server prints it with a
		// [Server] prefix.
		assertTrue(play("kill alice d").startsWith("§6alice §ekilled d: 3 in a row!\n[Server] /give alice diamond 1\n[alice]"));
		assertFalse(play("kill alice e").contains("[Server]"));
		// Each line gives two kills, then a wait past 60 seconds, a death or a quit, then a third
		// kill; the break must reset the count, so no reward prints.
		assertFalse(play("kill bob x", "kill bob x", "wait 61", "kill bob x").contains("[Server]"));
		assertFalse(play("kill carl x", "kill carl x", "die carl", "kill carl x").contains("[Server]"));
		assertFalse(play("kill dave x", "kill dave x", "quit dave", "kill dave x").contains("[Server]"));
	}
}
