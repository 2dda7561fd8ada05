/*
 * Tests the plug-in end to end by building the stub Server on a temporary folder, which loads and
 * enables Main, then feeding it typed console lines and comparing everything printed with exact
 * strings. run() captures the enable output separately, rewrites the Done text in config.yml,
 * joins four players with different nodes, runs the test's lines and ends with stop. Because stop
 * triggers onDisable, every expected output ends with BANNER.
 */
package de.velbebex.dev.ldteamchatbasic;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/**
 * One test a job of JOBS.md: the stand-in server enables Main in a temporary folder and runs typed lines.
 */
class JobsTest {

	/**
	 * Printed both on enable and on disable, so it closes every captured run output.
	 */
	static final String BANNER = "----------------------------\n-------- LDTeamChat --------\n----------------------------\n"
			+ "---------- Basic -----------\n------------ by ------------\n------- SampleStudio -------\n"
			+ "------ Version: 1.0.0 ------\n----------------------------\n";
	/**
	 * Plugin prefix as sent, with the '&' codes of the default config turned into '§'.
	 */
	static final String PREFIX = "§2[§3LDTeamChatBasic§2]§r";
	/**
	 * User values written before enable; the defaults must not overwrite them.
	 */
	static final String EDITED = "LDTeamChatBasic:\n  Config:\n    Chat:\n      Prefix: '&6[Staff]'\n      Permission: Staff.Chat\n";

	@TempDir
	Path dir;
	/**
	 * Text printed while the Server constructor enabled the plug-in, kept apart from command
	 * output.
	 */
	String enabled;

	Path config() {
		return dir.resolve("plugins/LDTeamChatBasic/config.yml");
	}

	void edit(String yaml) throws Exception {
		Files.createDirectories(config().getParent());
		Files.writeString(config(), yaml);
	}

	// Enables the plug-in, edits the Done text in config.yml, then types the lines and stops
	String run(String lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Server server = new Server(dir.toFile(), new PrintStream(bytes, true, UTF_8));
		// Resetting here leaves only command and disable output in the returned string.
		enabled = bytes.toString(UTF_8);
		bytes.reset();
		// Changing the Done text on disk after enable lets tests tell a reload that rereads the
		// file ("Config Read!") from text already loaded ("Config Reloaded!").
		edit(Files.readString(config()).replace("Config Reloaded", "Config Read"));
		// alice holds the Chat node, bob Admin, carol nothing and dave Reload; the trailing stop
		// makes the server disable the plug-in.
		server.run(new BufferedReader(new StringReader("join alice LDTeamChatBasic.Chat\njoin bob LDTeamChatBasic.Admin\n"
				+ "join carol\njoin dave LDTeamChatBasic.Reload\n" + lines + "\nstop")));
		return bytes.toString(UTF_8);
	}

	@Test
	void enableWritesDefaultsAndKeepsUserValues() throws Exception {
		edit(EDITED);
		run("");
		assertTrue(enabled.startsWith(BANNER) && enabled.contains("\nFree Version, no License Required\n"));
		// The user's Prefix and Permission survive while every missing default is added, and Done
		// shows run's edit.
		assertEquals("{LDTeamChatBasic={Config={Chat={Prefix=&6[Staff], Permission=Staff.Chat, PlayerName={Color=&d}, "
				+ "Text={Color=&r}}, Plugin={Prefix=&2[&3LDTeamChatBasic&2]&r}, Permission={Admin=LDTeamChatBasic.Admin, "
				+ "Reload=LDTeamChatBasic.Reload}}, Translations={Global={Error={CommandUsage=&cPlease use &4%cmd%, "
				+ "NoCommand=&cCommand not Found}}}, Translation={Command={Reload={Done=&aConfig Read!}}}}}",
				new Yaml().load(Files.readString(config())).toString());
	}

	@Test
	void disablePrintsBanner() throws Exception {
		assertEquals(BANNER, run(""));
	}

	@Test
	void teamChatReachesChatAndAdminNodesOnly() throws Exception {
		// carol and dave hold neither Chat nor Admin, so only alice and bob receive the line.
		assertEquals("[alice] §2[§aTeam§2]§dalice§r hello all\n[bob] §2[§aTeam§2]§dalice§r hello all\n" + BANNER,
				run("as alice team hello all"));
	}

	@Test
	void teamChatWithoutMessageShowsUsage() throws Exception {
		assertEquals("[bob] " + PREFIX + "§cPlease use §4team [message]\n" + BANNER, run("as bob team"));
	}

	@Test
	void teamChatRefusedWithoutNode() throws Exception {
		assertEquals(BANNER, run("as carol team hi"));
	}

	@Test
	void teamChatFromConsole() throws Exception {
		// The second bare "team" from the console adds nothing to the output.
		assertEquals("[alice] §2[§aTeam§2]§d Consol §r hello\n[bob] §2[§aTeam§2]§d Consol §r hello\n" + BANNER,
				run("team hello\nteam"));
	}

	@Test
	void reloadFromConsole() throws Exception {
		assertEquals(PREFIX + "§aConfig Read!\n" + BANNER, run("ldteamchatbasic"));
	}

	@Test
	void reloadByPlayerNeedsReloadOrAdminNode() throws Exception {
		// carol's line prints nothing; dave's and bob's lines each print the Done text twice.
		assertEquals("[dave] " + PREFIX + "§aConfig Read!\n[dave] " + PREFIX
				+ "§aConfig Read!\n[bob] " + PREFIX + "§aConfig Read!\n[bob] " + PREFIX + "§aConfig Read!\n" + BANNER,
				run("as carol ldteamchatbasic reload\nas dave ldteamchatbasic reload\nas bob ldteamchatbasic reload"));
	}

	@Test
	void reloadWithoutArgumentShowsUsage() throws Exception {
		assertEquals("[dave] " + PREFIX + "§cPlease use §4ldteamchatbasic reload\n[dave] " + PREFIX + "§aConfig Reloaded!\n"
				+ BANNER, run("as dave ldteamchatbasic"));
	}

	@Test
	void settingsRenamePrefixAndNode() throws Exception {
		edit(EDITED);
		// With the node renamed to Staff.Chat, alice's old Chat node no longer receives it; erin
		// and bob (Admin) do.
		assertEquals("[bob] §6[Staff]§derin§r hi\n[erin] §6[Staff]§derin§r hi\n" + BANNER,
				run("join erin Staff.Chat\nas erin team hi"));
	}
}
