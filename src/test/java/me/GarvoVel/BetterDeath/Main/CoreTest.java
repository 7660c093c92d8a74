/*
 * Checks the plugin's commands and death handling on the test server classes. enable() loads the
 * plugin into a fresh temporary folder, puts three players online and makes Bob Alice's killer;
 * die() changes config values in memory and fires Alice's PlayerDeathEvent. Results are read from
 * what those classes record: messages, drops, effects, and blocks at Alice's spot.
 */
package me.GarvoVel.BetterDeath.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CoreTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * JUnit makes a new CoreTest for each test, so each test gets its own Server, set as
	 * Bukkit.server.
	 */
	Server server = Bukkit.server = new Server();
	World world = new World();
	Block below = world.getBlockAt(0, 64, 0);
	/**
	 * Alice stands right on below, so her grave goes at (0,65,0); Bob's spot has only air beneath.
	 */
	Player alice = new Player("Alice", new Location(world.getBlockAt(0, 65, 0)));
	Player bob = new Player("Bob", new Location(world.getBlockAt(3, 65, 0)));
	Player carol = new Player("Carol", null);
	/**
	 * Growable, since clearDrops empties it; all events from die() share this list.
	 */
	List<ItemStack> drops = new ArrayList<>(Arrays.asList(new ItemStack(Material.STONE, 1, (short) 0)));

	Core core;

	@Before
	public void enable() throws Exception {
		core = (Core) server.load(folder.getRoot());
		server.players.addAll(Arrays.asList(alice, bob, carol));
		below.setType(Material.STONE);
		// Bob stays the killer unless a test clears it; his 13.5 is the expected KILLER_HEALTH.
		alice.killer = bob;
		bob.health = 13.5;
	}

	void writeConfig(String yaml) throws Exception {
		Files.write(new File(folder.getRoot(), "config.yml").toPath(), yaml.getBytes());
	}

	/**
	 * Sets the given config paths to the values after them, then has Bob kill Alice.
	 */
	PlayerDeathEvent die(Object... settings) throws Exception {
		// Settings change only in memory and carry over to later die() calls in the same test; an
		// odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < settings.length; i += 2) {
			core.getConfig().set((String) settings[i], settings[i + 1]);
		}
		PlayerDeathEvent event = new PlayerDeathEvent(alice, drops, "Alice died");
		server.callEvent(event);
		return event;
	}

	@Test
	public void enableWritesMissingAndWrongTypedKeysAndKeepsTheRest() throws Exception {
		writeConfig("deathmessages:\n  enabled: false\n  message: 5\n");
		// Loads again, since enable() ran before this file existed; reloadConfig then rereads the
		// disk, so the check sees what onEnable saved.
		core = (Core) server.load(folder.getRoot());
		core.reloadConfig();
		// enabled keeps the file's false, the number 5 gives way to the default, and the file's
		// keys stay first.
		assertEquals("{deathmessages={enabled=false, message=&7{PLAYER} &cwas killed by &7{KILLER}!, alternativeMessage=&7{PLAYER} &cdied!, showItem=true, showRemainingHealth=true, remainingHealthMessage=&7{KILLER} had &4{KILLER_HEALTH} &7hp left!, colors=true, publicMessage=true}, drops={clearDrops=false, dropHead=true}, killingReward={effect={enabled=false, effect=speed, duration=8, amplifier=2}}, extra={ripSign=true, lightning=false}}", core.getConfig().root.toString());
	}

	@Test
	public void playerGetsInfoLineOrUnknownArgument() throws Exception {
		server.dispatchCommand(alice, "BetterDeath");
		server.dispatchCommand(alice, "betterdeath fly");
		assertEquals("[BetterDeath] BetterDeath created by GarvoVel (v1.0)[BetterDeath] Unknown argument 'fly'!", ChatColor.stripColor(alice.received.get(0) + alice.received.get(1)));
	}

	@Test
	public void reloadReadsTheEditedFile() throws Exception {
		writeConfig("deathmessages:\n  enabled: false\n");
		server.dispatchCommand(alice, "BetterDeath reload");
		assertEquals("[BetterDeath] Config reloaded!", ChatColor.stripColor(alice.received.get(0)));
		assertNull(die().deathMessage);
	}

	@Test
	public void consoleGetsInfoLineWhateverTheArguments() throws Exception {
		server.dispatchCommand(server.console, "BetterDeath reload");
		assertEquals(Arrays.asList(core.getPrefix() + ChatColor.YELLOW + "BetterDeath created by GarvoVel (v1.0)"), server.console.received);
	}

	@Test
	public void messageWithKillerNamesTheItem() throws Exception {
		bob.itemInHand = new ItemStack(Material.DIAMOND_SWORD, 1, (short) 0);
		// Expects the name made from DIAMOND_SWORD before the template's final '!', with Bob's
		// colour code repeated ahead of it.
		assertEquals("\u00a77Alice \u00a7cwas killed by \u00a77Bob using Diamond Sword\u00a77!", die().deathMessage);
		ItemMeta meta = bob.itemInHand.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "Excalibur");
		bob.itemInHand.setItemMeta(meta);
		// The display name replaces the material name and loses its gold code with colours off;
		// Alice's health is the default 20.0.
		assertEquals("Alice at 20.0 by Bob at 13.5 using Excalibur!", die("deathmessages.colors", false, "deathmessages.message", "{PLAYER} at {PLAYER_HEALTH} by {KILLER} at {KILLER_HEALTH}!").deathMessage);

		assertEquals("Alice died", die("deathmessages.publicMessage", false).deathMessage);
		// Only this one: earlier public deaths set the event's message instead of sending, and no
		// tick has run yet.
		assertEquals(Arrays.asList("Alice at 20.0 by Bob at 13.5 using Excalibur!"), alice.received);
		assertEquals(alice.received, bob.received);
		assertTrue(carol.received.isEmpty());
	}

	@Test
	public void messageWithoutKillerIsTheAlternative() throws Exception {
		alice.killer = null;
		assertEquals("Alice died!", die("deathmessages.colors", false).deathMessage);
	}

	@Test
	public void disabledMessagesLeaveNone() throws Exception {
		assertNull(die("deathmessages.enabled", false).deathMessage);
	}

	@Test
	public void remainingHealthFollowsOneTickLater() throws Exception {
		die("deathmessages.colors", false);
		assertTrue(carol.received.isEmpty());
		// The health line is scheduled, not sent, and a public one reaches every player, Carol
		// too.
		server.tick();
		assertEquals(Arrays.asList("Bob had 13.5 hp left!"), carol.received);
		die("deathmessages.publicMessage", false);
		server.tick();
		assertEquals(1, carol.received.size());
		// Alice got the first health line at 0 and the private death message at 1.
		assertEquals("Bob had 13.5 hp left!", alice.received.get(2));
		assertEquals(alice.received, bob.received);
	}

	@Test
	public void dropsAreClearedAndTheHeadDropped() throws Exception {
		die();
		// clearDrops is off by default, so the stone stays; the head lands on Alice's block, not
		// in the list.
		assertEquals(1, drops.size());
		ItemStack head = alice.getLocation().getBlock().items.get(0);
		assertEquals(Arrays.asList(Material.SKULL_ITEM, (short) 3, "Alice", ChatColor.AQUA + "Alice's skull"), Arrays.asList(head.getType(), head.damage, ((SkullMeta) head.getItemMeta()).owner, head.getItemMeta().getDisplayName()));
		die("drops.clearDrops", true);
		assertTrue(drops.isEmpty());
	}

	@Test
	public void killerGetsTheEffectOrConsoleAnError() throws Exception {
		die("killingReward.effect.enabled", true, "killingReward.effect.effect", "night vision");
		PotionEffect effect = bob.effects.get(0);
		// The spaced name has to match NIGHT_VISION; duration 8 times 20 gives 160 ticks and
		// amplifier 2 becomes 1.
		assertEquals(Arrays.asList(PotionEffectType.NIGHT_VISION, 160, 1), Arrays.asList(effect.type, effect.duration, effect.amplifier));
		// enabled is still true from the last call; the unknown name adds no effect.
		die("killingReward.effect.effect", "flying");
		assertEquals(1, bob.effects.size());
		assertTrue(server.console.received.get(0).contains("not able to get the effect 'flying'"));
	}

	@Test
	public void graveSignStandsOnlyOnABlock() throws Exception {
		die();
		Block grave = alice.getLocation().getBlock();
		// The stone under the sign is expected to turn to cobblestone.
		assertEquals(Arrays.asList(Material.SIGN_POST, Material.COBBLESTONE), Arrays.asList(grave.getType(), below.getType()));
		assertEquals("[\u271d RIP \u271d, -------------, Alice, -------------]", ChatColor.stripColor(Arrays.toString(grave.lines)));
		// Bob's spot has air beneath, so no sign may be placed.
		alice.location = bob.location;
		die();
		assertEquals(Material.AIR, bob.getLocation().getBlock().getType());
	}

	@Test
	public void lightningStrikesWhereTheVictimDied() throws Exception {
		die();
		assertEquals(0, alice.getLocation().getBlock().lightning);
		die("extra.lightning", true);
		assertEquals(1, alice.getLocation().getBlock().lightning);
	}
}
