/* Stand-in for the host (Bukkit API): a player logs in, before being online. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {
	public PlayerLoginEvent(Player player) {
		super(player);
	}
}
