// Stand-in for the Bukkit API: an online player, whose messages print as "[NAME] text".
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	public Player(String name, Set<String> nodes, PrintStream out) {
		super(name, nodes, out);
	}

	@Override
	public void sendMessage(String text) {
		super.sendMessage("[" + getName() + "] " + text);
	}
}
