/* Stand-in for TagAPI: a player is about to see another's name tag; it starts as the plain name. */
package org.kitteh.tag;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class PlayerReceiveNameTagEvent extends PlayerEvent {
	private final Player named;
	private String tag;

	public PlayerReceiveNameTagEvent(Player observer, Player named) {
		super(observer);
		this.named = named;
		this.tag = named.getName();
	}

	public Player getNamedPlayer() {
		return named;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
