// Bukkit API stand-in: a world of blocks, all air until set.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {

	final Map<String, Block> blocks = new HashMap<>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(this, x, y, z));
	}

	/**
	 * Bukkit spawns an Item entity and returns it; this just lists the stack on the block.
	 */
	public void dropItem(Location location, ItemStack item) {
		location.getBlock().items.add(item);
	}

	public void strikeLightningEffect(Location location) {
		location.getBlock().lightning++;
	}
}
