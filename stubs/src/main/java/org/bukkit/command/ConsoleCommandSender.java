// Bukkit API stand-in: the server console, which prints what it is sent.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {

	public void sendMessage(String message) {
		super.sendMessage(message);
		System.out.println("[console] " + message);
	}
}
