// Bukkit API stand-in: the block and item types in use.
package org.bukkit;

public enum Material {
	AIR, STONE, COBBLESTONE, SIGN_POST, SKULL_ITEM, DIAMOND_SWORD
}
