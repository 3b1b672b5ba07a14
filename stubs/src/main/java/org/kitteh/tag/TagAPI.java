/*
 * Stand-in for TagAPI: sends name tags. Each tag sent fires a PlayerReceiveNameTagEvent, and the
 * observer sees the tag that the event ends with (printed as "OBSERVER sees NAME as TAG").
 */
package org.kitteh.tag;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TagAPI {
	/** Sends the player's tag again, at once, to every other online player. */
	public static void refreshPlayer(Player player) {
		for (Player observer : Bukkit.getOnlinePlayers()) {
			if (observer != player) {
				sendTag(observer, player);
			}
		}
	}

	public static void sendTag(Player observer, Player named) {
		PlayerReceiveNameTagEvent event = new PlayerReceiveNameTagEvent(observer, named);
		Bukkit.getPluginManager().callEvent(event);
		System.out.println(observer.getName() + " sees " + named.getName() + " as " + event.getTag());
	}
}
