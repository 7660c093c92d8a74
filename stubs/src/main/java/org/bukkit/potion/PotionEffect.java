// Bukkit API stand-in: a potion effect; a null type throws NullPointerException.
package org.bukkit.potion;

import java.util.Objects;

public class PotionEffect {

	public final PotionEffectType type;
	public final int duration;
	public final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = Objects.requireNonNull(type, "type");
		this.duration = duration;
		this.amplifier = amplifier;
	}
}
