// Bukkit API stand-in: the position of a block.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {

	final Block block;

	public Location(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}
}
