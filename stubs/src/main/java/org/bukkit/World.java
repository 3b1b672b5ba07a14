/*
 * Stand-in for the host (Bukkit API): a world in memory, with a spawn at 0 64 0. Blocks are kept by
 * whole coordinates (the fractions cut off); a block nobody has set is STONE.
 */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}

	public Block getBlockAt(Location l) {
		return blocks.computeIfAbsent((int) l.getX() + " " + (int) l.getY() + " " + (int) l.getZ(), k -> new Block());
	}

	public Chunk getChunkAt(Location l) {
		return new Chunk();
	}

	public void loadChunk(Chunk chunk) {
	}
}
