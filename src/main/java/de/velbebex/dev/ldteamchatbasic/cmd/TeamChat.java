/*
 * Handles the team chat command. The words given as arguments are joined and sent, behind the
 * configured chat prefix and colors, to every online player who holds the chat or admin
 * permission. A player needs one of those permissions to send. The console can send without any
 * check and appears under a fixed name. Both prefixes are read from the plugin config when the
 * executor is constructed, so Main.main must be set and its config loaded first, and a later
 * config reload does not change them.
 */
package de.velbebex.dev.ldteamchatbasic.cmd;

import de.velbebex.dev.ldteamchatbasic.main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TeamChat implements CommandExecutor {

	// Coloring Text
	private String color(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}

	// Prefix
	public String prefix = color(Main.main.getConfig().getString("LDTeamChatBasic.Config.Plugin.Prefix"));
	public String cmdprefix = color(Main.main.getConfig().getString("LDTeamChatBasic.Config.Chat.Prefix"));

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Get Player
		Player p = null;

		if(sender instanceof Player) {
			p = (Player) sender;
			// For Command
			if (command.getName().equalsIgnoreCase("team")) {
				// For Permission
				if (p.hasPermission(Main.main.getConfig().getString("LDTeamChatBasic.Config.Chat.Permission"))
						|| p.hasPermission(Main.main.getConfig().getString("LDTeamChatBasic.Config.Permission.Admin"))) {

					// Check Args
					if (args.length > 0) {

						// Get the Message
						String msg = "";

						// Each argument is prefixed with a space, so the args hi and all give " hi
						// all", which leaves one space between the colored name and the text.
						for (int i = 0; i < args.length; i++) {
							msg = msg + " " + args[i];
						}

						// for all Players that are online
						for (Player online : Bukkit.getOnlinePlayers()) {

							// For Permission
							if (online.hasPermission(Main.main.getConfig().getString("LDTeamChatBasic.Config.Chat.Permission"))
									|| online.hasPermission(Main.main.getConfig().getString("LDTeamChatBasic.Config.Permission.Admin"))) {

								// Send Message to Player
								online.sendMessage(
										color(cmdprefix +
												Main.main.getConfig().getString("LDTeamChatBasic.Config.Chat.PlayerName.Color") +
												p.getName() +
												Main.main.getConfig().getString("LDTeamChatBasic.Config.Chat.Text.Color") +
												msg));
							}

						}

					} else { // Wrong input
						p.sendMessage(color(prefix + Main.main.getConfig()
								.getString("LDTeamChatBasic.Translations.Global.Error.CommandUsage")
								.replaceAll("%cmd%", command.getName() + " [message]")));
						// Returning false after the usage message makes Bukkit also send the usage
						// text registered for the command.
						return false;
					}

				}

				// If word was wrong
			} else {
				// This is reached only if this executor is bound to a command other than team, and
				// Main binds it only to team.
				p.sendMessage(color(prefix + Main.main.getConfig()
						.getString("LDTeamChatBasic.Translations.Global.Error.NoCommand")));
			}
		}else {

			// Check Args
			if (args.length > 0) {

				// Get the Message
				String msg = "";

				for (int i = 0; i < args.length; i++) {
					msg = msg + " " + args[i];
				}

				// for all Players that are online
				for (Player online : Bukkit.getOnlinePlayers()) {

					// For Permission
					if (online.hasPermission(Main.main.getConfig().getString("LDTeamChatBasic.Config.Chat.Permission"))
							|| online.hasPermission(Main.main.getConfig().getString("LDTeamChatBasic.Config.Permission.Admin"))) {

						// Send Message to Player
						online.sendMessage(
								color(cmdprefix +
										Main.main.getConfig().getString("LDTeamChatBasic.Config.Chat.PlayerName.Color") +
										" Consol " +
										Main.main.getConfig().getString("LDTeamChatBasic.Config.Chat.Text.Color") +
										msg));
					}

				}

			}

		}

		// A player lacking both permissions, or the console with no arguments, also ends here with
		// nothing sent.
		return true;
	}
}
