/*
 * Keeps an in-memory team chat roster: for each team name, the list of member player names, plus
 * the chat color for that team. initTeamChat fills both maps from every Teams row in the database,
 * and the add and remove methods keep them in step as teams and players change. The player methods
 * look up the player's team in the database by name, ignoring case, then edit the list already
 * stored under that team name, so the team's entry must be added first.
 */
package com.dalladex.bukkit.chat;

import com.dalladex.bukkit.commands.StandardizedCommands;
import com.dalladex.bukkit.db.PlayerList;
import com.dalladex.bukkit.db.Teams;
import com.dalladex.bukkit.main.TWCP;
import com.dalladex.interfaces.StandardizableCommands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ChatContainer 
{
	public final TWCP plugin;
	private StandardizableCommands sc = new StandardizedCommands();
	/**
	 * Keyed by team name; every team passed to addTeamToChat gets a list here, empty when it has
	 * no players.
	 */
	public Map<String, ArrayList<String>> playerChat = new HashMap<String, ArrayList<String>>();
	/**
	 * Values may be null when a team has no color set.
	 */
	public Map<String, ChatColor> chatColor = new HashMap<String, ChatColor>();
	
	public ChatContainer(TWCP instance)
	{
		this.plugin = instance;
	}
	
	public void initTeamChat()
	{
		List<Teams> tList = plugin.getDatabase().find(Teams.class).findList();
		if(tList != null)
		{
			for(Teams team : tList)
			{
				addTeamColorChat(team);
				addTeamToChat(team);
			}
		}
	}
	
	public Map<String, ArrayList<String>> getChatList()
	{
		return playerChat;
	}
	
	public Map<String, ChatColor> getChatColors()
	{
		return chatColor;
	}
	
	/**
	 * Builds a fresh list from the team's players and replaces any list already stored under that
	 * name, so names added earlier for that team are dropped.
	 */
	public void addTeamToChat(Teams team)
	{
		ArrayList<String> players = new ArrayList<String>();
		Set<PlayerList> pClass = team.getPlayers();
		if(pClass != null)
		{
			for(PlayerList p : pClass)
			{
				players.add(p.getPlayerName());
			}
			if(!players.isEmpty())
			{
				playerChat.put(team.getTeamName(), players);
			}
			else
			{
				playerChat.put(team.getTeamName(), new ArrayList<String>());
			}
		}
		else
		{
			playerChat.put(team.getTeamName(), new ArrayList<String>());
		}

	}
	
	public void removeTeamFromChat(Teams team)
	{
		playerChat.remove(team.getTeamName());
		chatColor.remove(team.getTeamName());
	}
	
	public void addPlayerToChat(Player p)
	{
		PlayerList pClass  = plugin.getDatabase().find(PlayerList.class).where().ieq("playerName", p.getName()).findUnique();
		if(pClass != null)
		{
			Teams tClass = pClass.getTeam();
			if(tClass != null)
			{
				String teamName = tClass.getTeamName();
				// Calling this twice for the same player stores the name twice.
				playerChat.get(teamName).add(p.getName());
			}
		}
	}
	
	public void removePlayerFromChat(Player p)
	{
		PlayerList pClass  = plugin.getDatabase().find(PlayerList.class).where().ieq("playerName", p.getName()).findUnique();
		if(pClass != null)
		{
			Teams tClass = pClass.getTeam();
			if(tClass != null)
			{
				// ArrayList.remove drops only the first matching name.
				playerChat.get(tClass.getTeamName()).remove(p.getName());
			}
		}
	}
	
	public void addTeamColorChat(Teams tClass)
	{
		String color = tClass.getTeamColor();
		String teamName =  tClass.getTeamName();
		if(color != null)
		{
			// The color name is matched ignoring case, and unknown names become white.
			chatColor.put(teamName, sc.parseColor(color));
		}
		else 
		{
			chatColor.put(teamName, null);
		}
	}
	
	public ArrayList<String> getTeamMembers(String teamName)
	{
		return playerChat.get(teamName);	
	}
}
