package de.velbebex.dev.ldteamchatbasic.cmd;

import de.velbebex.dev.ldteamchatbasic.main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /ldteamchatbasic. Console always reloads, while players need the Reload or Admin
 * permission node named in the config.
 */
public class Reload implements CommandExecutor {

	// Coloring Text
	private String color(String s) {
		// Turns '&' codes into colour codes, e.g. "&aDone" becomes green "Done".
		return ChatColor.translateAlternateColorCodes('&', s);
	}

	// Prefix
	public String prefix = color(Main.main.getConfig().getString("LDTeamChatBasic.Config.Plugin.Prefix"));

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		if (command.getName().equalsIgnoreCase("ldteamchatbasic")) {

			if (!(sender instanceof Player)) { // If Commands is from console

				// Console needs no argument: any use of this command from console reloads.
				Main.main.reloadConfig(); // Reload config

			} else { // Only for Player
				// Get Player
				Player p = (Player) sender;

				// For Permission
				if (p.hasPermission(Main.main.getConfig().getString("LDTeamChatBasic.Config.Permission.Reload"))
						|| p.hasPermission(Main.main.getConfig().getString("LDTeamChatBasic.Config.Permission.Admin"))) {
					// Check if Command is ok
					if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {

						// Reload runs first so the reply text comes from the freshly loaded file;
						// prefix keeps its constructor-time value.
						Main.main.reloadConfig(); // Reload config
						p.sendMessage(color(prefix + Main.main.getConfig()
								.getString("LDTeamChatBasic.Translation.Command.Reload.Done"))); // Send message to
																									// Player

					} else { // If not, send statement
						p.sendMessage(color(prefix + Main.main.getConfig()
								.getString("LDTeamChatBasic.Translations.Global.Error.CommandUsage").replaceAll("%cmd%", command.getName() + " reload")));
					}
				} else { // No permission: nothing was reloaded
					return true;
				}

			}

			// Send the done message to the sender
			sender.sendMessage(color(prefix + Main.main.getConfig()
					.getString("LDTeamChatBasic.Translation.Command.Reload.Done")));

		}

		// Returning true keeps Bukkit from also sending the command's registered usage text.
		return true; // Send End
	}
}
