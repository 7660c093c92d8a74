/*
 * Serves as the plugin's entry point. On enable it publishes itself through Plugin.core, fills in
 * any missing or mistyped config keys with defaults, and then registers the death listener and the
 * BetterDeath command. The listener and the command read Plugin.core and the config, so that order
 * has to stay ahead of the registrations.
 */
package me.GarvoVel.BetterDeath.Main;

import me.GarvoVel.BetterDeath.Commands.BetterDeath;
import me.GarvoVel.BetterDeath.Listeners.PlayerDeath;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {

	public void onEnable() {
		// The constructor only stores this Core in the static Plugin.core that the command and
		// listener use.
		new Plugin(this);
		// Runs before the listener is registered, so the first death already sees every key.
		checkConfig();

		Bukkit.getServer().getPluginManager().registerEvents(new PlayerDeath(this), this);

		getCommand("BetterDeath").setExecutor(new BetterDeath());
	}

	/**
	 * Each key is checked by type, not just presence. A value of the wrong type is overwritten
	 * with the default and saved, e.g. a string duration "eight" becomes 8. Valid existing values
	 * are left untouched.
	 */
	private void checkConfig() {
		if (getConfig() == null) {
			saveConfig();
		}
		if (getConfig().isBoolean("deathmessages.enabled") == false) {
			getConfig().set("deathmessages.enabled", true);
			saveConfig();
		}
		if (getConfig().isString("deathmessages.message") == false) {
			getConfig().set("deathmessages.message", "&7{PLAYER} &cwas killed by &7{KILLER}!");
			saveConfig();
		}
		if (getConfig().isString("deathmessages.alternativeMessage") == false) {
			getConfig().set("deathmessages.alternativeMessage", "&7{PLAYER} &cdied!");
			saveConfig();
		}
		if (getConfig().isBoolean("deathmessages.showItem") == false) {
			getConfig().set("deathmessages.showItem", true);
			saveConfig();
		}
		if (getConfig().isBoolean("deathmessages.showRemainingHealth") == false) {
			getConfig().set("deathmessages.showRemainingHealth", true);
			saveConfig();
		}
		if (getConfig().isString("deathmessages.remainingHealthMessage") == false) {
			getConfig().set("deathmessages.remainingHealthMessage", "&7{KILLER} had &4{KILLER_HEALTH} &7hp left!");
			saveConfig();
		}
		if (getConfig().isBoolean("deathmessages.colors") == false) {
			getConfig().set("deathmessages.colors", true);
			saveConfig();
		}
		if (getConfig().isBoolean("deathmessages.publicMessage") == false) {
			getConfig().set("deathmessages.publicMessage", true);
			saveConfig();
		}
		if (getConfig().isBoolean("drops.clearDrops") == false) {
			getConfig().set("drops.clearDrops", false);
			saveConfig();
		}
		if (getConfig().isBoolean("drops.dropHead") == false) {
			getConfig().set("drops.dropHead", true);
			saveConfig();
		}
		if (getConfig().isBoolean("killingReward.effect.enabled") == false) {
			getConfig().set("killingReward.effect.enabled", false);
			saveConfig();
		}
		// The effect name is later upper-cased, with spaces turned into underscores, before
		// lookup, so "speed" matches SPEED.
		if (getConfig().isString("killingReward.effect.effect") == false) {
			getConfig().set("killingReward.effect.effect", "speed");
			saveConfig();
		}
		// The duration is in seconds and is multiplied by 20 into ticks when the effect is given.
		if (getConfig().isInt("killingReward.effect.duration") == false) {
			getConfig().set("killingReward.effect.duration", 8);
			saveConfig();
		}
		// The amplifier is a 1-based level, and one is subtracted when the effect is given.
		if (getConfig().isInt("killingReward.effect.amplifier") == false) {
			getConfig().set("killingReward.effect.amplifier", 2);
			saveConfig();
		}
		if (getConfig().isBoolean("extra.ripSign") == false) {
			getConfig().set("extra.ripSign", true);
			saveConfig();
		}
		if (getConfig().isBoolean("extra.lightning") == false) {
			getConfig().set("extra.lightning", false);
			saveConfig();
		}
	}

	/**
	 * Gold-bracketed green tag put before every plugin chat and console message.
	 */
	public String getPrefix() {
		return ChatColor.GOLD + "[" + ChatColor.GREEN + "BetterDeath" + ChatColor.GOLD + "] ";
	}
}
