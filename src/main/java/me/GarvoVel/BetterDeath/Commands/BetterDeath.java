/*
 * Handles the BetterDeath command. With no arguments, a player or the console gets an author and
 * version line, and a player can also pass reload to re-read the config. Every message is built
 * through the static Plugin.core, so Core must set it before this runs.
 */
package me.GarvoVel.BetterDeath.Commands;

import me.GarvoVel.BetterDeath.Main.Plugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class BetterDeath implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("BetterDeath")) {
			if (sender instanceof Player) {

				Player player = (Player) sender;
				if (args.length == 0) {
					// The author shown is the first entry of the plugin description's author list.
					player.sendMessage(Plugin.core.getPrefix() + ChatColor.YELLOW + "BetterDeath created by " + Plugin.core.getDescription().getAuthors().get(0) + " (v" + Plugin.core.getDescription().getVersion() + ")");
				} else if (args.length >= 1) {
					// Only the first argument is read, and it matches case-insensitively, so
					// "/BetterDeath RELOAD x" still reloads.
					if (args[0].equalsIgnoreCase("reload")) {
						player.sendMessage(Plugin.core.getPrefix() + ChatColor.YELLOW + "Config reloaded!");
						Plugin.core.reloadConfig();
					} else {
						player.sendMessage(Plugin.core.getPrefix() + ChatColor.RED + "Unknown argument '" + args[0] + "'!");
					}
				}
			} else if (sender instanceof ConsoleCommandSender) {
				// The console always gets the info line, whatever arguments it passes.
				Bukkit.getConsoleSender().sendMessage(Plugin.core.getPrefix() + ChatColor.YELLOW + "BetterDeath created by " + Plugin.core.getDescription().getAuthors().get(0) + " (v" + Plugin.core.getDescription().getVersion() + ")");
			}
		}
		// True, so Bukkit does not also send the command's usage text.
		return true;
	}
}
