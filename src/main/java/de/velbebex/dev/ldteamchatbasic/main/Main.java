/*
 * Plugin entry point. On enable it prints a banner, stores itself in the static main field, loads
 * the config and fills missing keys with defaults, then binds the team and ldteamchatbasic
 * commands to their executors. The executors read the config through Main.main, both in their
 * field initializers and on each command, so the static must be set and the config prepared before
 * they are constructed. On disable it only prints the banner.
 */
package de.velbebex.dev.ldteamchatbasic.main;

import de.velbebex.dev.ldteamchatbasic.cmd.Reload;
import de.velbebex.dev.ldteamchatbasic.cmd.TeamChat;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	// For Main Class
	public static Main main;
	
	// Console Logger
	private void logConsole(String txt) {
		Bukkit.getServer().getConsoleSender().sendMessage(txt);
	}
	
	// Set defaults values
	private void setDefault(String path, String txt) {
		// A default is used when the key is missing from the loaded file, and copyDefaults in
		// initConfig also writes it out on save.
		getConfig().addDefault(path, txt);
	}
	
	// Method to Register Commands
	public void registerCommand(String cmd, CommandExecutor exe) {
		// Bukkit returns null for a command not declared in the plugin's description file, so each
		// name passed here must be declared there.
		Bukkit.getPluginCommand(cmd).setExecutor(exe);
	}
	
	// Get Main
	public static Main getInstance() {
		// Null until onEnable has run.
		return main;
	}
	
	// Start
	@Override
	public void onEnable() {
				// Start Console Logger
				logConsole("----------------------------");
				logConsole("-------- LDTeamChat --------");
				logConsole("----------------------------");
				logConsole("---------- Basic -----------");
				logConsole("------------ by ------------");
				logConsole("------- SampleStudio -------");
				logConsole("------ Version: 1.0.0 ------");
				logConsole("----------------------------");
				logConsole(" ");
				logConsole("Checking License");
				logConsole("Checking License.");
				logConsole("Checking License..");
				logConsole("Checking License...");
				logConsole("Checking License");
				logConsole("Checking License.");
				logConsole("Checking License..");
				logConsole("Checking License...");
				logConsole(" ");
				logConsole("Free Version, no License Required");
				logConsole(" ");
						
				// Set Main
				Main.main = this;
				
				// Init Config
				this.initConfig();
				
				// Register Commands
				this.registerCommand("team", new TeamChat());
				// Constructing the executors here reads the prefixes from the config, which is why
				// this comes after Main.main is set and initConfig has run.
				this.registerCommand("ldteamchatbasic", new Reload());
	}
	
	// End
	@Override
	public void onDisable() {
		// Start Console Logger
		logConsole("----------------------------");
		logConsole("-------- LDTeamChat --------");
		logConsole("----------------------------");
		logConsole("---------- Basic -----------");
		logConsole("------------ by ------------");
		logConsole("------- SampleStudio -------");
		logConsole("------ Version: 1.0.0 ------");
		logConsole("----------------------------");
	}

	// Init Config
	private void initConfig() {

		// Reload config
		this.reloadConfig();
		
		// Plugin Configs
		this.setDefault("LDTeamChatBasic.Config.Plugin.Prefix", "&2[&3LDTeamChatBasic&2]&r");
		this.setDefault("LDTeamChatBasic.Config.Permission.Admin", "LDTeamChatBasic.Admin");
		this.setDefault("LDTeamChatBasic.Config.Permission.Reload", "LDTeamChatBasic.Reload");
		
		// Plugin Chat
		this.setDefault("LDTeamChatBasic.Config.Chat.Permission", "LDTeamChatBasic.Chat");
		this.setDefault("LDTeamChatBasic.Config.Chat.Prefix", "&2[&aTeam&2]");
		this.setDefault("LDTeamChatBasic.Config.Chat.PlayerName.Color", "&d");
		this.setDefault("LDTeamChatBasic.Config.Chat.Text.Color", "&r");
		
		// Plugin Message if Error
		this.setDefault("LDTeamChatBasic.Translations.Global.Error.CommandUsage", "&cPlease use &4%cmd%");
		this.setDefault("LDTeamChatBasic.Translations.Global.Error.NoCommand", "&cCommand not Found");
		
		// Plugin Translation
		this.setDefault("LDTeamChatBasic.Translation.Command.Reload.Done", "&aConfig Reloaded!");
		// Save Config
		this.getConfig().options().copyDefaults(true);
		// With copyDefaults on, saving writes each missing key with its default into the config
		// file and keeps the values already set.
		this.saveConfig();
	}
}
