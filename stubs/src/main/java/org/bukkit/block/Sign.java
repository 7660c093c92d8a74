// Bukkit API stand-in: a snapshot of a sign; update() writes its lines to the block.
package org.bukkit.block;

public class Sign {

	final Block block;
	final String[] lines;

	Sign(Block block) {
		this.block = block;
		lines = block.lines.clone();
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	public void update() {
		block.lines = lines.clone();
	}
}
