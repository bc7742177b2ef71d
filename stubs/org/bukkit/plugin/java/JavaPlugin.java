// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	public Server server;
	public Path folder;
	FileConfiguration config;

	public abstract void onEnable();
	public abstract void onDisable();
	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
	Path file() {
		return folder.resolve("config.yml");
	}
	public Logger getLogger() {
		return new Logger(getClass().getSimpleName(), null) {
			public void info(String message) {
				System.out.println("[" + getName() + "] " + message);
			}
		};
	}
	public Server getServer() {
		return server;
	}
	public FileConfiguration getConfig() {
		if(config == null) {
			config = new FileConfiguration();
			try {
				// A missing or unreadable config.yml throws here, where Bukkit would fall back to
				// the jar's defaults.
				config.map = new Yaml().load(Files.readString(file()));
			}catch(IOException e) {
				throw new RuntimeException(e);
			}
		}
		return config;
	}
	public void saveConfig() {
		try {
			Files.writeString(file(), new Yaml().dump(getConfig().map));
		}catch(IOException e) {
			throw new RuntimeException(e);
		}
	}
	public void saveDefaultConfig() {
		try {
			if(!Files.exists(file())) {
				Files.createDirectories(folder);
				Files.copy(getClass().getResourceAsStream("/config.yml"), file());
			}
		}catch(IOException e) {
			throw new RuntimeException(e);
		}
	}
}
