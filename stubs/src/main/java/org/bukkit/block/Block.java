// Bukkit API stand-in: a block, its sign lines, dropped items and lightning.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {

	public final World world;
	final int x, y, z;
	Material type = Material.AIR;
	public String[] lines = { "", "", "", "" };
	public final List<ItemStack> items = new ArrayList<>();
	public int lightning;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.x, y + face.y, z + face.z);
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	// Only a sign post's state is read here.
	public Object getState() {
		return type == Material.SIGN_POST ? new Sign(this) : null;
	}
}
