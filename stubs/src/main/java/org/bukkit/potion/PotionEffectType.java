// Bukkit API stand-in: the potion effect types in use.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, NIGHT_VISION;

	// Null for an unknown name.
	public static PotionEffectType getByName(String name) {
		for (PotionEffectType type : values()) {
			if (type.name().equalsIgnoreCase(name)) {
				return type;
			}
		}
		return null;
	}
}
