/*
 * Reacts to each player death using the config keys Core fills in. It builds and delivers a death
 * message, can name the killer's held item, and schedules a remaining-health line one tick later.
 * It then clears drops, drops a head, rewards the killer with a potion effect, places a grave sign
 * and strikes lightning, each as its config allows. Every option is re-read from core's config at
 * death time, so a reload takes effect on the next death.
 */
package me.GarvoVel.BetterDeath.Listeners;

import me.GarvoVel.BetterDeath.Main.Core;
import me.GarvoVel.BetterDeath.Main.Plugin;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerDeath implements Listener {

	/**
	 * Config source, handed in by Core.onEnable when it registers this listener.
	 */
	Core core;

	public PlayerDeath(Core core) {
		this.core = core;
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event) {
		final Player player = event.getEntity();

		// With no config loaded, none of the features below run, not even drops or the sign.
		if (core.getConfig() == null) {
			return;
		}

		if (core.getConfig().getBoolean("deathmessages.enabled") == true) {
			// Death message
			String deathMessage = ChatColor.translateAlternateColorCodes('&', core.getConfig().getString("deathmessages.message"));
			// Without a player killer, alternativeMessage replaces message, and only the {PLAYER}
			// placeholders are filled in. For example, "&7{PLAYER} &cdied!" becomes "Steve died!"
			// in colors.
			if (player.getKiller() == null) {
				deathMessage = ChatColor.translateAlternateColorCodes('&', core.getConfig().getString("deathmessages.alternativeMessage"));
			}
			if (player.getKiller() != null) {
				Player killer = player.getKiller();
				// Health is printed with Double.toString, so a killer on 14 hp shows as "14.0".
				deathMessage = deathMessage.replace("{KILLER}", killer.getName()).replace("{PLAYER}", player.getName()).replace("{KILLER_HEALTH}", Double.toString(killer.getHealth())).replace("{PLAYER_HEALTH}", Double.toString(player.getHealth()));
			} else {
				deathMessage = deathMessage.replace("{PLAYER}", player.getName()).replace("{PLAYER_HEALTH}", Double.toString(player.getHealth()));
			}

			// This branch and its else branch each handle color stripping and delivery themselves.
			// In private mode, the killer also gets the message only here, where the item is
			// named.
			if (core.getConfig().getBoolean("deathmessages.showItem") == true && player.getKiller() != null) {
				if (player.getKiller() != null) {
					Player killer = player.getKiller();
					// Drops the message's last character so the item text lands before it. With
					// the default message, the trailing "!" is cut and re-added after the item
					// name.
					deathMessage = deathMessage.substring(0, deathMessage.length() - 1);
					String itemName = "their hand";
					if (player.getKiller().getItemInHand() != null && player.getKiller().getItemInHand().hasItemMeta() && player.getKiller().getItemInHand().getItemMeta().hasDisplayName()) {
						// getLastColors below restores the message's trailing color after the item
						// name's own colors.
						itemName = player.getKiller().getItemInHand().getItemMeta().getDisplayName();
					} else if (player.getKiller().getItemInHand().getType() != Material.AIR) {
						// With no display name, the material name is made readable, e.g.
						// DIAMOND_SWORD becomes "Diamond Sword". Air keeps "their hand".
						itemName = WordUtils.capitalizeFully(player.getKiller().getItemInHand().getType().toString().toLowerCase().replace("_", " "));
					}
					// For example, "Alex was killed by Steve" plus "Iron Axe" gives "Alex was
					// killed by Steve using Iron Axe!".
					deathMessage = deathMessage + " using " + itemName + ChatColor.getLastColors(deathMessage) + "!";
					if (core.getConfig().getBoolean("deathmessages.colors") == false) {
						deathMessage = ChatColor.stripColor(deathMessage);
					}
					if (core.getConfig().getBoolean("deathmessages.publicMessage") == true) {
						// The server broadcasts the event's death message after the handlers
						// return. The private path instead messages the players directly.
						event.setDeathMessage(deathMessage);
					} else {
						player.sendMessage(deathMessage);
						killer.sendMessage(deathMessage);
					}
				}
			} else {
				if (core.getConfig().getBoolean("deathmessages.colors") == false) {
					deathMessage = ChatColor.stripColor(deathMessage);
				}
				if (core.getConfig().getBoolean("deathmessages.publicMessage") == true) {
					event.setDeathMessage(deathMessage);
				} else {
					player.sendMessage(deathMessage);
				}
			}

			if (core.getConfig().getBoolean("deathmessages.showRemainingHealth") == true && player.getKiller() != null) {
				Player killer = player.getKiller();
				String remainingHealthMessage = ChatColor.translateAlternateColorCodes('&', core.getConfig().getString("deathmessages.remainingHealthMessage")).replace("{KILLER}", killer.getName()).replace("{PLAYER}", player.getName()).replace("{KILLER_HEALTH}", Double.toString(killer.getHealth())).replace("{PLAYER_HEALTH}", Double.toString(player.getHealth()));
				if (core.getConfig().getBoolean("deathmessages.colors") == false) {
					remainingHealthMessage = ChatColor.stripColor(remainingHealthMessage);
				}
				// remainingHealthMessage is reassigned above, so the anonymous Runnable needs this
				// final copy to capture it.
				final String remainingHealthMessageFinal = remainingHealthMessage;
				// A one-tick delay lets the death message broadcast first, so the health line
				// follows it.
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Plugin.core, new Runnable() {
					public void run() {
						// publicMessage is read when the task runs, one tick after the death.
						if (core.getConfig().getBoolean("deathmessages.publicMessage") == true) {
							for (Player players : Bukkit.getOnlinePlayers()) {
								players.sendMessage(remainingHealthMessageFinal);
							}
						} else {
							player.sendMessage(remainingHealthMessageFinal);
							killer.sendMessage(remainingHealthMessageFinal);
						}
					}
				}, 1L);
			}
		} else {
			// A null death message stops the server from broadcasting any death message.
			event.setDeathMessage(null);
		}

		// Runs before the head is made, and the head is dropped straight into the world rather
		// than added to getDrops(), so clearDrops never removes it.
		if (core.getConfig().getBoolean("drops.clearDrops") == true) {
			event.getDrops().clear();
		}

		if (core.getConfig().getBoolean("drops.dropHead") == true) {
			// Damage value 3 selects the player-head form of the skull item, whose owner is then
			// set to the victim.
			ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
			SkullMeta meta = (SkullMeta) head.getItemMeta();
			meta.setOwner(player.getName());
			meta.setDisplayName(ChatColor.AQUA + player.getName() + "'s skull");
			head.setItemMeta(meta);
			player.getWorld().dropItem(player.getLocation(), head);
		}

		// Rewards only player killers.
		if (player.getKiller() != null) {
			Player killer = player.getKiller();

			if (core.getConfig().getBoolean("killingReward.effect.enabled") == true) {
				String effectName = core.getConfig().getString("killingReward.effect.effect");
				int seconds = core.getConfig().getInt("killingReward.effect.duration");
				int amplifier = core.getConfig().getInt("killingReward.effect.amplifier");
				try {
					PotionEffectType type = PotionEffectType.getByName(effectName.toUpperCase().replace(" ", "_"));

					// Config values are in seconds and 1-based levels, while PotionEffect takes
					// ticks and a 0-based amplifier. Duration 8 and amplifier 2 give 160 ticks of
					// level II.
					killer.addPotionEffect(new PotionEffect(type, seconds * 20, amplifier - 1));
				} catch (NullPointerException | IllegalArgumentException e) {
					Bukkit.getConsoleSender().sendMessage(Plugin.core.getPrefix() + ChatColor.RED + "ERROR! The plugin was not able to get the effect '" + effectName + "'. Please choose one from here: " + ChatColor.UNDERLINE + "https://hub.spigotmc.org/javadocs/spigot/org/bukkit/potion/PotionEffectType.html");
				}
			}
		}

		if (core.getConfig().getBoolean("extra.ripSign") == true) {
			// The sign is placed only if there is a block under the victim. That block becomes
			// cobblestone so the sign post stands on something.
			if (player.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() != Material.AIR) {
				player.getLocation().getBlock().getRelative(BlockFace.DOWN).setType(Material.COBBLESTONE);
				player.getLocation().getBlock().setType(Material.SIGN_POST);
				// Guards the cast in case the block state is not a sign.
				if (player.getLocation().getBlock().getState() instanceof Sign) {
					Sign sign = (Sign) player.getLocation().getBlock().getState();
					sign.setLine(0, ChatColor.BLACK + "✝ RIP ✝");
					sign.setLine(1, ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------");
					sign.setLine(2, ChatColor.BLACK + player.getName());
					sign.setLine(3, ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------");
					sign.update();
				}
			}
		}
		if (core.getConfig().getBoolean("extra.lightning") == true) {
			// strikeLightningEffect only shows the lightning and does no damage.
			player.getWorld().strikeLightningEffect(player.getLocation());
		}
	}
}
