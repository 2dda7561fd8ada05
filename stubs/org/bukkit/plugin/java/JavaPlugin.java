// Stand-in for the Bukkit API: a plug-in keeping config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	// Set by the stand-in server before onEnable
	public File dataFolder;
	private FileConfiguration config;

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}

	public void saveConfig() {
		getConfig().save();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
