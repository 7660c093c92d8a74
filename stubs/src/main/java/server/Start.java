// The start, on the stand-in server: enables the plugin with its data folder in
// plugins/BetterDeath, types its commands, has Bob kill Alice and prints what followed.
package server;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

/**
 * Alice stands on the stone block at y 64 and Bob two blocks east; the drops list is kept in its
 * own variable and the event is kept too, so that after the event and a server tick the printout
 * can show what the plugin did to drops, the death message, Bob's effects and the blocks at and
 * below Alice.
 */
public class Start {

	public static void main(String[] args) throws Exception {
		Server server = Bukkit.getServer();
		server.load(new File("plugins/BetterDeath"));
		World world = new World();
		Block below = world.getBlockAt(0, 64, 0);
		below.setType(Material.STONE);
		Player alice = new Player("Alice", new Location(world.getBlockAt(0, 65, 0)));
		Player bob = new Player("Bob", new Location(world.getBlockAt(2, 65, 0)));
		server.players.addAll(Arrays.asList(alice, bob));
		for (String line : new String[] { "BetterDeath", "BetterDeath reload", "BetterDeath fly" }) {
			server.dispatchCommand(alice, line);
		}
		server.dispatchCommand(server.console, "BetterDeath");

		alice.killer = bob;
		bob.health = 13.5;
		bob.itemInHand = new ItemStack(Material.DIAMOND_SWORD, 1, (short) 0);
		List<ItemStack> drops = new ArrayList<>(Arrays.asList(new ItemStack(Material.STONE, 12, (short) 0)));
		PlayerDeathEvent event = new PlayerDeathEvent(alice, drops, "Alice was slain by Bob");
		server.callEvent(event);
		server.tick();

		System.out.println("Alice received " + alice.received + "\nBob received " + bob.received);
		for (PotionEffect effect : bob.effects) {
			System.out.println("Bob got " + effect.type + " for " + effect.duration + " ticks at amplifier " + effect.amplifier);
		}
		System.out.println("Death message: " + event.deathMessage + "\nDrops left: " + drops.size());
		Block grave = alice.getLocation().getBlock();
		System.out.println("Where Alice died: " + grave.getType() + Arrays.toString(grave.lines) + " on " + below.getType() + ", lightning effects: " + grave.lightning);
		for (ItemStack item : grave.items) {
			System.out.println("Dropped there: " + item.getType() + ":" + item.damage + " named " + item.getItemMeta().getDisplayName());
		}
	}
}
