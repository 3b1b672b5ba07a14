/* Stand-in for the host (Bukkit API): one block of the stand-in world; a chest keeps its inventory. */
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private Material type = Material.STONE;
	private BlockState state = new BlockState();

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		state = type == Material.CHEST ? new Chest() : new BlockState();
	}

	public BlockState getState() {
		return state;
	}
}
