/*
 * Colours a player's name tag by their team when TagAPI asks for it. A pending update flag in
 * TagUpdater, which is set for example on login, makes the handler apply the team colour or a
 * stripped name and force a refresh. Otherwise only players on a team get a coloured tag. Team
 * data is read from the PlayerList table on each event.
 */
package com.dalladex.bukkit.listeners;

import com.dalladex.bukkit.commands.StandardizedCommands;
import com.dalladex.bukkit.db.PlayerList;
import com.dalladex.bukkit.db.Teams;
import com.dalladex.bukkit.main.TWCP;
import com.dalladex.bukkit.tags.TagUpdater;
import com.dalladex.interfaces.StandardizableCommands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.kitteh.tag.PlayerReceiveNameTagEvent;
import org.kitteh.tag.TagAPI;

public class TagListener implements Listener {
	
    private final TWCP plugin;
	private StandardizableCommands sc = new StandardizedCommands();
	public static TagUpdater tag_update;
	
	public TagListener(TWCP plugin) {
		this.plugin = plugin;
		tag_update = new TagUpdater(plugin);
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onNameTag(PlayerReceiveNameTagEvent evt) {
		Player tagged = evt.getNamedPlayer();
		String playerName = tagged.getName();
		if (TagUpdater.playerUpdate(playerName)) {
			Teams team = findTeam(playerName);
			if (team != null) {
				// The flag is cleared before refreshPlayer, so if the refresh raises this event
				// again it takes the else branch rather than refreshing once more.
				TagUpdater.setUpdatePlayerOff(playerName);
				evt.setTag(findTeamColor(playerName) + playerName);
			} else {
				TagUpdater.setUpdatePlayerOff(playerName);
				evt.setTag(ChatColor.stripColor(playerName));
			}
			TagAPI.refreshPlayer(tagged);
		} else {
			// Players with no team keep whatever tag the event already carries.
			Teams team = findTeam(playerName);
			if (team != null) {
				evt.setTag(sc.parseColor(team.getTeamColor()) + playerName);
			}
		}
	}
	
	private ChatColor findTeamColor(String playerName) {
		PlayerList pClass = plugin.getDatabase().find(PlayerList.class).where().ieq("playerName", playerName).findUnique();
		if (pClass != null) {
			Teams tClass  = pClass.getTeam();
			if (tClass != null) {
				String teamColor = tClass.getTeamColor();
				if (teamColor != null) {
					return sc.parseColor(teamColor);
				}
			}
		}
		// A missing player row, team or colour all fall back to white.
		return ChatColor.WHITE;
	}
	
	private Teams findTeam(String playerName) {
		PlayerList player = plugin.getDatabase().find(PlayerList.class).where().ieq("playerName", playerName).findUnique();
		if (player != null) {
			Teams tClass = player.getTeam();
			if (tClass != null) {
				return tClass;
			}
		}
		return null;
	}

}
