// Bukkit API stand-in: a player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class Player extends CommandSender {

	final String name;
	public double health = 20;
	public Player killer;
	public ItemStack itemInHand = new ItemStack(Material.AIR, 1, (short) 0);
	public Location location;
	public final List<PotionEffect> effects = new ArrayList<>();

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public double getHealth() {
		return health;
	}

	public Player getKiller() {
		return killer;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getBlock().world;
	}

	/**
	 * Every effect is appended, even a second of one type, while Bukkit keeps only one effect per
	 * type.
	 */
	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect);
	}
}
