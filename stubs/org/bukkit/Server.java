// Stand-in for the Bukkit API's server and a plain stand-in for a Minecraft server: it loads
// the plug-in through its plugin.yml, enables it, runs typed commands and disables it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final Map<String, PluginCommand> commands = new HashMap<>();
	final Map<String, Player> players = new LinkedHashMap<>();
	private final PrintStream out;
	private final CommandSender console;
	private final JavaPlugin plugin;

	// Loads plugin.yml, creates its main class with data folder plugins/NAME/ and enables it
	public Server(File folder, PrintStream out) throws Exception {
		this.out = out;
		console = new CommandSender("CONSOLE", Set.of(), out);
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.dataFolder = new File(folder, "plugins/" + description.get("name"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) name, new PluginCommand((String) name));
		}
		plugin.onEnable();
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	// Runs console lines until "stop" or the end of input, then disables the plug-in
	public void run(BufferedReader in) throws Exception {
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+");
			CommandSender sender = console;
			if (words[0].isEmpty()) {
				continue;
			} else if (words[0].equals("join")) {
				players.put(words[1], new Player(words[1], Set.of(Arrays.copyOfRange(words, 2, words.length)), out));
				continue;
			} else if (words[0].equals("as")) {
				sender = players.get(words[1]);
				words = Arrays.copyOfRange(words, 2, words.length);
			}
			PluginCommand command = commands.get(words[0]);
			if (command == null) {
				out.println("Unknown command: " + words[0]);
			} else {
				command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		new Server(new File("."), System.out).run(new BufferedReader(new InputStreamReader(System.in)));
	}
}
