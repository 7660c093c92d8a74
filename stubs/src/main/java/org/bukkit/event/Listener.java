// Bukkit API stand-in: a holder of @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
