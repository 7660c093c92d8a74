// Bukkit API stand-in: a player's death, with its drops and death message.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent {

	final Player entity;
	final List<ItemStack> drops;
	public String deathMessage;

	/**
	 * Bukkit's constructor also takes dropped experience; this one has none.
	 */
	public PlayerDeathEvent(Player entity, List<ItemStack> drops, String deathMessage) {
		this.entity = entity;
		this.drops = drops;
		this.deathMessage = deathMessage;
	}

	public Player getEntity() {
		return entity;
	}

	public List<ItemStack> getDrops() {
		return drops;
	}

	public void setDeathMessage(String deathMessage) {
		this.deathMessage = deathMessage;
	}
}
