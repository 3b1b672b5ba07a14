/*
 * Shared helpers for commands: thin wrappers over Bukkit for broadcasting, messaging, player
 * lookup and logging. It also converts between locations and coordinate lists, and between text
 * names and chat colors or flag materials. CommandDefault extends it, and ChatContainer uses an
 * instance for color parsing.
 */
package com.dalladex.bukkit.commands;

import com.dalladex.interfaces.StandardizableCommands;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/*
 * This class gives us standardized features for any command we create.
 */

public class StandardizedCommands implements StandardizableCommands
{
	@Override
	public void broadcast(String message) 
	{
		Bukkit.broadcastMessage(message);
	}

	@Override
	public String strip(String toStrip)
	{
		return ChatColor.stripColor(toStrip);
	}

	@Override
	public Player[] onlineList() 
	{
		return Bukkit.getOnlinePlayers();
	}

	@Override
	public void sendToPlayer(Player user, String message)
	{
		user.sendMessage(message);
	}

	@Override
	public Player getPlayer(String player) 
	{
		return Bukkit.getServer().getPlayerExact(player);
	}
	
	@Override
	public void setPlayerName(Player p, String playerName)
	{
		p.setDisplayName(playerName);
	}
	
	@Override
	public void log(LogState s, String message)
	{
		switch(s)
		{
		case INFO:
			Bukkit.getLogger().info(message);
			break;
			
		case WARNING:
			Bukkit.getLogger().warning(message);
			break;
			
		case SEVERE:
			Bukkit.getLogger().severe(message);
			break;
			
		// Logs any LogState value that has no case of its own at info level.
		default:
			Bukkit.getLogger().info(message);
			break;
		}
	}
	
	@Override
	public List<Double> location(Location loc)
	{
		// The order is X, Y, Z, the same order SetJailCommand writes to the config.
		List<Double> c = new LinkedList<Double>();
		c.add(loc.getX());
		c.add(loc.getY());
		c.add(loc.getZ());
		return c;
	}
	
	@Override
	public Location location(ArrayList<String> coords)
	{
		// Each string must parse as a double or Double.valueOf throws NumberFormatException; only
		// the first three values are used, and fewer than three throws IndexOutOfBoundsException.
		ArrayList<Double> trueCoords = new ArrayList<Double>();
		for(String loc : coords)
		{
			trueCoords.add(Double.valueOf(loc));
		}
		// The location is always placed in the world named "world", with yaw and pitch zero.
		return new Location(Bukkit.getWorld("world"),trueCoords.get(0),trueCoords.get(1),trueCoords.get(2));
	}
	
	@Override
	public String coordinates(Location loc, String whatItIs)
	{
		String message = "";
		List<Double> c = location(loc);
		
		// intValue truncates toward zero, so an X of -3.7 shows as -3; an unrecognized whatItIs
		// returns the empty string.
		switch(whatItIs)
		{
		case "set":
			message = "Your base's coordinates have been set to: [ " + c.get(0).intValue() + " " +
																		 c.get(1).intValue() + " " +
																		 c.get(2).intValue() + " ]";
			break;
		case "jail":
			message = "The new Jail location has been set to: [ " +  c.get(0).intValue() + " " +
																	  c.get(1).intValue() + " " +
																	  c.get(2).intValue() + " ]";
			
			break;
		case "get":
			message = "Your base is located at : [ " + c.get(0).intValue() + " " +
														c.get(1).intValue() + " " +
														c.get(2).intValue() + " ]";
			break;
		}
		return message;
	}
	
	@Override
	public ChatColor parseColor(String color)
	{
		ChatColor chatColor = null;
		// Matching ignores case, so "navy" gives DARK_BLUE; any unlisted name, or none (a team
		// with no color set), falls through to WHITE.
		switch(color == null ? "WHITE" : color.toUpperCase())
		{
		case "MAGICAL":
			chatColor = ChatColor.MAGIC;
			break;
		case "RED":
			chatColor = ChatColor.RED;
			break;
		case "GOLD":
			chatColor = ChatColor.GOLD;
			break;
		case "GREEN":
			chatColor = ChatColor.GREEN;
			break;
		case "DARK_AQUA":
			chatColor = ChatColor.DARK_AQUA;
			break;
		case "BLOOD":
			chatColor = ChatColor.DARK_RED;
			break;
		case "DARK_PURPLE":
			chatColor = ChatColor.DARK_PURPLE;
			break;
		case "DARK_GRAY":
			chatColor = ChatColor.DARK_GRAY;
			break;
		case "BLUE":
			chatColor = ChatColor.BLUE;
			break;
		case "AQUA":
			chatColor = ChatColor.AQUA;
			break;
		case "YELLOW":
			chatColor = ChatColor.YELLOW;
			break;
		case "PURPLE-ISH":
			chatColor = ChatColor.LIGHT_PURPLE;
			break;
		case "BLACK":
			chatColor = ChatColor.BLACK;
			break;
		case "DARK_GREEN":
			chatColor = ChatColor.DARK_GREEN;
			break;
		case "GRAY":
			chatColor = ChatColor.GRAY;
			break;
		case "NAVY":
			chatColor = ChatColor.DARK_BLUE;
			break;
		case "WHITE":
		default:
			chatColor = ChatColor.WHITE;
			break;
		}
		return chatColor;
	}

	@Override
	public Material parseFlag(String flag) 
	{
		if(!flag.isEmpty())
		{
			Material flagType;
			// Unlike parseColor, matching here is case-sensitive: "beacon" gives BEACON, but
			// "Beacon" falls to EMERALD_BLOCK.
			switch(flag)
			{
			case "beacon":
				flagType = Material.BEACON;
				break;
				
			case "emerald":
				flagType = Material.EMERALD;
				break;
				
			case "dragonegg":
				flagType = Material.DRAGON_EGG;
				break;
				
			case "diamond":
				flagType = Material.DIAMOND;
				break;
				
			case "blazerod":
				flagType = Material.BLAZE_ROD;
				break;
				
			default:
				flagType = Material.EMERALD_BLOCK;
				break;
			}
			return flagType;
		}
		else
		{
			return null;
		}
		
	}
	
	/**
	 * Chooses the logger level in log; each constant also carries a lowercase label returned by
	 * getState.
	 */
	public enum LogState
	{
		INFO("info"),
		WARNING("warning"),
		SEVERE("severe");
		
		private final String output;
		
		private LogState(String state)
		{
			output = state;
		}
		
		public String getState()
		{
			return output;
		}
	}
}
