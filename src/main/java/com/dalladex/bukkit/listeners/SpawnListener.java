/*
 * Tracks which team members are still alive and, while jail redirect is on, sends respawning
 * players to the jail location. initRespawnRule rebuilds the list from every team's online
 * members. Each death removes the victim and lists the survivors to everyone online. Both the list
 * and the jail are static and shared with the main plugin, which sets the jail at startup.
 */
package com.dalladex.bukkit.listeners;

import com.dalladex.bukkit.commands.ToggleCommands;
import com.dalladex.bukkit.db.PlayerList;
import com.dalladex.bukkit.db.Teams;
import com.dalladex.bukkit.main.TWCP;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class SpawnListener implements Listener {

    private final TWCP plugin;

	public static ArrayList<String> remainingPlayers = new ArrayList<String>();
	public static Location jail; 

	
	public SpawnListener(TWCP plugin) {
		this.plugin = plugin;
	}
	
	public void initRespawnRule() {
		remainingPlayers = new ArrayList<String>();
        List<Teams> teams = plugin.getDatabase().find(Teams.class).findList();
        addToRemaining(teams);
	}
	
	@EventHandler(priority = EventPriority.LOW)
	public void onPlayerDeath(PlayerDeathEvent e) {
		if (ToggleCommands.jail_redirect) {
			String died = e.getEntity().getName();
			// A dead player who was not in the list, such as one with no team, still triggers the
			// survivor broadcast.
			if (remainingPlayers.contains(died)) {
				remainingPlayers.remove(died);
			}
			Player[] pList = Bukkit.getOnlinePlayers().clone();
			for (int i = 0; i < pList.length; i ++) {
				sendRemaining(pList[i]);
			}
		}
	}
	

	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerRespawn(PlayerRespawnEvent e) {
		if (ToggleCommands.jail_redirect) {			
			// The jail location is assigned in TWCP.onEnable before this listener is registered.
			e.setRespawnLocation(jail);
		}
	}
	
	public void sendRemaining(Player p) {
		// With no survivors nothing is sent, not even the header lines.
		if (!(remainingPlayers.isEmpty())) {
			p.sendMessage("The players still alive are: ");
			p.sendMessage("-----------------------------");
			String[] alive = new String[remainingPlayers.size()];
			remainingPlayers.toArray(alive);
			p.sendMessage(alive);
			p.sendMessage("-----------------------------");
		}
	}
	
	public void addToRemaining(List<Teams> teams) {
		Set<PlayerList> pList;
		for (Teams team : teams) {
			if ((pList = team.getPlayers()) != null) {
				for (PlayerList teammate : pList) {
					String playerName = teammate.getPlayerName();
					// Offline members are left out, so a player who joins after initRespawnRule is
					// not counted.
					if (Bukkit.getPlayer(playerName) != null)
						remainingPlayers.add(playerName);
				}
			}
		}
	}

}
