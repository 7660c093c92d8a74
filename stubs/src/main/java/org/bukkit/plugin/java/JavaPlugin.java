// Bukkit API stand-in: a plugin, its description, commands and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	public PluginDescriptionFile description;
	public File dataFolder;
	YamlConfiguration config;

	public void onEnable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Command getCommand(String name) {
		return Bukkit.getServer().commands.get(name.toLowerCase());
	}

	public YamlConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		// Bukkit's reloadConfig also sets the jar's config.yml as defaults; here only the data
		// folder's file is read, so absent keys stay absent.
		config = new YamlConfiguration();
		try (Reader in = Files.newBufferedReader(new File(dataFolder, "config.yml").toPath())) {
			Map<String, Object> root = new Yaml().load(in);
			if (root != null) {
				config.root = root;
			}
		} catch (NoSuchFileException e) {
			// No config.yml yet: the config starts empty.
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		dataFolder.mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(new File(dataFolder, "config.yml").toPath())) {
			new Yaml(options).dump(getConfig().root, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
