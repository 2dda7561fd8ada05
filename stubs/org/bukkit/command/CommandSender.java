// Stand-in for the Bukkit API: the console, which prints its messages as they are.
package org.bukkit.command;

import java.io.PrintStream;
import java.util.Set;

public class CommandSender {

	private final String name;
	private final Set<String> nodes;
	private final PrintStream out;

	public CommandSender(String name, Set<String> nodes, PrintStream out) {
		this.name = name;
		this.nodes = nodes;
		this.out = out;
	}

	public void sendMessage(String text) {
		out.println(text);
	}

	public boolean hasPermission(String node) {
		return nodes.contains(node);
	}

	public String getName() {
		return name;
	}
}
