// Bukkit API stand-in: whoever sends commands; it keeps the messages it receives.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {

	public final List<String> received = new ArrayList<>();

	public void sendMessage(String message) {
		received.add(message);
	}
}
