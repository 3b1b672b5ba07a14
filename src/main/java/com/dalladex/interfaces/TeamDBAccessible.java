/*
 * Declares database access for teams, player entries and bases: a Query factory for each, lookups
 * by team name, player name or integer base, and the underlying EbeanServer.
 */
package com.dalladex.interfaces;

import com.avaje.ebean.EbeanServer;
import com.avaje.ebean.Query;
import com.dalladex.bukkit.db.Base;
import com.dalladex.bukkit.db.PlayerList;
import com.dalladex.bukkit.db.Teams;

public interface TeamDBAccessible {
	public Query<Teams> queryTeam();
	
	public Query<PlayerList> queryPlayer();
	
	public Query<Base> queryBase();
	
	public Teams getTeamClass(String teamName);
	
	public PlayerList getPlayerClass(String playerName);
	
	public Base getBaseClass(int base);
	
	public EbeanServer getDB();
}
