/*
 * Blocks players whose stored team is named "NonGrief" from breaking blocks. On each break, the
 * player's PlayerList row is looked up by name through the plugin's Ebean database and its team
 * name is checked.
 */
package com.dalladex.bukkit.listeners;

import com.avaje.ebean.Query;
import com.dalladex.bukkit.db.PlayerList;
import com.dalladex.bukkit.db.Teams;
import com.dalladex.bukkit.main.TWCP;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class AntiGriefListener implements Listener {

    final TWCP plugin;
    
    public AntiGriefListener(TWCP plugin) {
        this.plugin = plugin;
    }

    // Members of the "NonGrief" team may not break blocks
    @EventHandler
    public void onBlockBreak(BlockBreakEvent bbe) {
        Player breaker = bbe.getPlayer();
        // Names match case-insensitively. A player with no row gets null and may break blocks
        // freely.
        PlayerList pClass = queryPlayer().where().ieq("playerName", breaker.getName()).findUnique();
        if (pClass != null) {
            Teams tClass = pClass.getTeam();
            if (tClass != null) {
                // The team name must match exactly, including case.
                if (tClass.getTeamName().equals("NonGrief")) {
                    bbe.setCancelled(true);
                }
            }
        }
    }
    
    /**
     * A fresh query is built on each call.
     */
    private Query<PlayerList> queryPlayer() {
        return plugin.getDatabase().find(PlayerList.class);
    }
}
