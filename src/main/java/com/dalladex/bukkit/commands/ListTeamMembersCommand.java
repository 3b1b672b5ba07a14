/*
 * Shows the sending player their team's roster: a header with the team name, then each member
 * numbered from 1. Each member is marked online or offline from the signedIn flag stored in the
 * database, not from the server's live player list.
 */
package com.dalladex.bukkit.commands;

import com.dalladex.bukkit.db.PlayerList;
import com.dalladex.bukkit.db.Teams;

import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ListTeamMembersCommand extends CommandDefault 
{
	public ListTeamMembersCommand(JavaPlugin p)
	{
		super(p);
	}

	/*
	 * Lists all team members and who is online
	 */
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
	{
		PlayerList querier;
		Teams tClass;
		if(sender instanceof Player)
		{
			// The player row is found by color-stripped name, ignoring case.
			if( (querier = getPlayerClass(strip(sender.getName()))) != null)
			{
				if((tClass = querier.getTeam()) != null)
				{
					Set<PlayerList> pOnline = tClass.getPlayers();
					if(pOnline != null)
					{
						int i = 1;
						sender.sendMessage("TEAM: " + tClass.getTeamName());
						sender.sendMessage("--------------------------------");
						for(PlayerList pClass : pOnline)
						{
							if(pClass.isSignedIn())
								sender.sendMessage(i + ". " + pClass.getPlayerName() + ChatColor.GREEN + " -- Online");
							else
								sender.sendMessage(i + ". " + pClass.getPlayerName() + ChatColor.RED + " -- Offline");
							i++;
						}
						sender.sendMessage("--------------------------------");
					}
				}
				else
				{
					sender.sendMessage("You are not on a team...");
				}
			}
			// Returning here skips the console message below for every player.
			return true;
		}
		sender.sendMessage("This command cannot be used by the console...");
		return true;
	}
}
