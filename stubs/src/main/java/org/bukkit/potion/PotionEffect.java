// Bukkit API stand-in: a potion effect; a null type throws IllegalArgumentException.
package org.bukkit.potion;

import org.apache.commons.lang.Validate;

public class PotionEffect {

	public final PotionEffectType type;
	public final int duration;
	public final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		Validate.notNull(type, "type");
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}
}
