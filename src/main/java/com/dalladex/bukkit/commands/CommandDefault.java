/*
 * Base class for the plugin's command executors: subclasses implement onCommand and inherit the
 * chat and color helpers of StandardizedCommands. They also inherit database lookups that go
 * through the owning plugin's Ebean server. Each lookup builds a new query on every call, so it
 * returns the database's current rows.
 */
package com.dalladex.bukkit.commands;

import com.avaje.ebean.EbeanServer;
import com.avaje.ebean.Query;
import com.dalladex.bukkit.db.Base;
import com.dalladex.bukkit.db.PlayerList;
import com.dalladex.bukkit.db.Teams;
import com.dalladex.interfaces.TeamDBAccessible;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class CommandDefault extends StandardizedCommands
							                implements CommandExecutor, TeamDBAccessible
{	
	public final JavaPlugin plugin;

	public CommandDefault(JavaPlugin p)
	{
		plugin = p;
	}
	
	@Override
	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
	
	@Override
	public Query<Teams> queryTeam()
	{
		return plugin.getDatabase().find(Teams.class);
	}
	
	@Override
	public Query<PlayerList> queryPlayer()
	{
		return plugin.getDatabase().find(PlayerList.class);
	}
	
	@Override
	public Query<Base> queryBase() 
	{
		return plugin.getDatabase().find(Base.class);
	}
	
	@Override
	public Teams getTeamClass(String teamName)
	{
		// ieq compares while ignoring case, so "Red" finds a team stored as "red"; findUnique
		// gives null when nothing matches.
		return queryTeam().where().ieq("teamName", teamName).findUnique();
	}
	
	@Override
	public PlayerList getPlayerClass(String playerName)
	{
		return queryPlayer().where().ieq("playerName", playerName).findUnique();
	}
	
	@Override
	public Base getBaseClass(int teamID)
	{
		// Unlike the name lookups, teamID must match exactly.
		return queryBase().where().eq("teamID", teamID).findUnique();
	}
	
	@Override
	public EbeanServer getDB()
	{
		return plugin.getDatabase();
	}
}
