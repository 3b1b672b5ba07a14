/*
 * Tracks which players' tags need updating in a static map from player name to flag, shared by all
 * instances and static callers. updateTeam finds a team through the plugin's Ebean database and
 * flags each of its players on. playerUpdate reads a flag, and setUpdatePlayerOff clears it.
 */
package com.dalladex.bukkit.tags;

import com.avaje.ebean.Query;
import com.dalladex.bukkit.db.PlayerList;
import com.dalladex.bukkit.db.Teams;
import com.dalladex.bukkit.main.TWCP;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TagUpdater {
    private final TWCP plugin;
    /**
     * Only initUpdate creates this map, so a TagUpdater must be constructed before any static
     * method here is called.
     */
    public static Map<String, Boolean> updatePlayer;
    
    public TagUpdater(TWCP plugin) {
        // Each new instance replaces the shared map, which drops every flag set so far.
        initUpdate();
        this.plugin = plugin;
    }
    
    public void updateTeam(String teamName) {
        // The name match ignores case, and findUnique expects at most one matching team.
        Teams tClass = queryTeam().where().ieq("teamName", teamName).findUnique();
        Set<PlayerList> pList = tClass.getPlayers();
        
        if (pList != null) {
            for (PlayerList p : pList) {
                setUpdatePlayerOn(p.getPlayerName());
            }
        }
    }
    
    public final void initUpdate() {
        updatePlayer = new HashMap<String, Boolean>();
    }
    
    public static void setUpdatePlayerOn(String playerName) {
        if (updatePlayer.get(playerName) != null) {
            updatePlayer.remove(playerName);
            updatePlayer.put(playerName, true);
        } else {
            updatePlayer.put(playerName, true);
        }
    }
    
    public static void setUpdatePlayerOff(String playerName) {
        if (updatePlayer.get(playerName) != null) {
            updatePlayer.remove(playerName);
            updatePlayer.put(playerName, false);
        } else {
            updatePlayer.put(playerName, false);
        }
    }
    
    public static boolean playerUpdate(String playerName) {
        // A name that was never flagged reports false, the same as a player switched off.
        if (updatePlayer.containsKey(playerName)) {
            return updatePlayer.get(playerName);
        }
        
        return false;
    }
    
    private Query<Teams> queryTeam() {
        return plugin.getDatabase().find(Teams.class);
    }
}
