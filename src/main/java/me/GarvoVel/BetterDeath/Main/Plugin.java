/*
 * Keeps the enabled Core in a static field for global access.
 */
package me.GarvoVel.BetterDeath.Main;

public class Plugin {

	public static Core core;

	public Plugin(Core core) {
		Plugin.core = core;
	}
}
