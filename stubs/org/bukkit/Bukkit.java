// Stand-in for the Bukkit API: answers from the running stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginCommand getPluginCommand(String name) {
		return server.commands.get(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}
}
