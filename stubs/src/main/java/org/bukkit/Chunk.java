/* Stand-in for the host (Bukkit API): the stand-in world lives in memory, so every chunk is loaded. */
package org.bukkit;

public class Chunk {
	public boolean isLoaded() {
		return true;
	}
}
