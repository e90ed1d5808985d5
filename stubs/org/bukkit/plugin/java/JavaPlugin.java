// Stand-in for the Bukkit server API, not the real one.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

	private final PluginDescriptionFile description;
	private final File dataFolder;
	private final File configFile;
	private final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;

	public JavaPlugin() {
		// Reads /plugin.yml from the classpath and needs Bukkit.server set first; Bukkit's
		// JavaPlugin instead requires its own plug-in class loader.
		this(new PluginDescriptionFile(new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"))));
	}

	protected JavaPlugin(PluginDescriptionFile description) {
		this.description = description;
		dataFolder = new File(Bukkit.getServer().getFolder(), "plugins/" + description.getName());
		configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		// A plain logger named after the plug-in, not Bukkit's PluginLogger, so messages get no
		// plug-in prefix.
		return Logger.getLogger(description.getName());
	}

	public Command getCommand(String name) {
		for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			Map<String, Object> yaml = entry.getValue() == null ? Map.of() : entry.getValue();
			if (entry.getKey().equals(name) || ((List<?>) yaml.getOrDefault("aliases", List.of())).contains(name)) {
				return commands.computeIfAbsent(entry.getKey(), key -> new Command(key, (String) yaml.getOrDefault("usage", "/<command>")));
			}
		}
		return null;
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		try (InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
			Yaml yaml = new Yaml();
			config = new FileConfiguration(configFile.exists() ? yaml.load(Files.readString(configFile.toPath())) : null, yaml.load(defaults));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			Files.createDirectories(dataFolder.toPath());
			Files.writeString(configFile.toPath(), getConfig().saveToString());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		if (configFile.exists()) return;
		try (InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
			Files.createDirectories(dataFolder.toPath());
			Files.copy(defaults, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
