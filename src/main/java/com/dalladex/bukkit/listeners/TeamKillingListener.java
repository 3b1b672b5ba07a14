/*
 * Cancels damage between two players on the same team while ToggleCommands.team_killing is true,
 * so the flag being on means team killing is blocked. Teams are found by looking up both names
 * case-insensitively in PlayerList and are compared by team name. Running at HIGHEST priority, it
 * decides after lower-priority listeners.
 */
package com.dalladex.bukkit.listeners;

import com.avaje.ebean.Query;
import com.dalladex.bukkit.commands.ToggleCommands;
import com.dalladex.bukkit.db.PlayerList;
import com.dalladex.bukkit.main.TWCP;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class TeamKillingListener implements Listener {

    public final TWCP plugin;
   
    public TeamKillingListener(TWCP twcp) {
    	plugin = twcp;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void combatControl(final EntityDamageByEntityEvent ede) {
    	if (ToggleCommands.team_killing) {
	    	if (ede.getEntity() instanceof Player) {
		    	// An arrow or other projectile counts as a hit by whoever shot it
		    	Entity damager = ede.getDamager() instanceof Projectile ? ((Projectile)ede.getDamager()).getShooter() : ede.getDamager();
		    	if (damager instanceof Player) {
		    		Player attacker = (Player)damager;
		    		Player attackee = (Player)ede.getEntity();
		    		// There are two lookups per hit, one for each player. For example, Bob
		    		// shooting Amy when both are on team Red cancels the damage, while Red against
		    		// Blue lets it through.
		    		PlayerList pClass1 = queryPlayer().where().ieq("playerName", attacker.getName()).findUnique();
		    		PlayerList pClass2 = queryPlayer().where().ieq("playerName", attackee.getName()).findUnique();
		    		// Players without a team can never be teammates
		    		if (pClass1 != null && pClass2 != null && pClass1.getTeam() != null && pClass2.getTeam() != null
		    				&& pClass1.getTeam().getTeamName().equals(pClass2.getTeam().getTeamName())) {
		    			ede.setCancelled(true);
		    		}
		    	}
	    	}
    	}
    }

    private Query<PlayerList> queryPlayer() {
		return plugin.getDatabase().find(PlayerList.class);
	}

}
