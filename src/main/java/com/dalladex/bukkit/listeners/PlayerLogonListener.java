/*
 * Keeps each player's signed-in flag in the PlayerList table in step with logins and quits,
 * matching names case-insensitively. Known players also get a pending name-tag update, set on
 * login and cleared on quit. Both handlers do nothing while the static listen flag is false.
 */
package com.dalladex.bukkit.listeners;

import com.avaje.ebean.Query;
import com.dalladex.bukkit.db.PlayerList;
import com.dalladex.bukkit.main.TWCP;
import com.dalladex.bukkit.tags.TagUpdater;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerLogonListener implements Listener {
	
	public final TWCP twcp;
	public static boolean listen = true;
	
	public PlayerLogonListener(TWCP plugin) {
		twcp = plugin;
	}
	
    @EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerLogin(final PlayerLoginEvent ple) {
    	if (listen) {
    		Player p = ple.getPlayer();
    		PlayerList pClass = queryPlayer().where().ieq("playerName", p.getName()).findUnique();
    		if (pClass != null) {
    			pClass.setSignedIn(true);
    			twcp.getDatabase().save(pClass);
    			TagUpdater.setUpdatePlayerOn(p.getName());
    		} else {
    			pClass = new PlayerList();
    			pClass.setPlayerName(p.getName());
    			pClass.setSignedIn(true);
    			twcp.getDatabase().save(pClass);
    		}
    	}
    }
    
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerLogoff(final PlayerQuitEvent pqe) {
    	if (listen) {
    		Player p = pqe.getPlayer();
    		PlayerList pClass = queryPlayer().where().ieq("playerName", p.getName()).findUnique();
    		// A quit by a player with no row changes nothing.
    		if (pClass != null) {
    			pClass.setSignedIn(false);
    			twcp.getDatabase().save(pClass);
    			TagUpdater.setUpdatePlayerOff(p.getName());
    		}
    	}
    }
    
    /**
     * Builds a fresh query on each call, so each lookup starts without any earlier where clauses.
     */
    private Query<PlayerList> queryPlayer() {
		return twcp.getDatabase().find(PlayerList.class);
	}

}
