/*
 * Restores the health and food level of every online member of the team named by the only
 * argument, with the team name matched ignoring case.
 */
package com.dalladex.bukkit.commands;

import com.dalladex.bukkit.db.PlayerList;
import com.dalladex.bukkit.db.Teams;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class HealTeamCommand extends CommandDefault 
{
	public HealTeamCommand(JavaPlugin p)
	{
		super(p);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 1)
		{
			Teams tClass = getTeamClass(args[0]);
			if(tClass != null)
			{
				Set<PlayerList> pClass = tClass.getPlayers();
				if(pClass != null)
				{
					for(PlayerList p : pClass)
					{
						Player online;
						// Bukkit.getPlayer returns null for players who are not online, so offline
						// members are skipped.
						if((online = Bukkit.getPlayer(p.getPlayerName())) != null)
						{
							online.setHealth(online.getMaxHealth());
							online.setFoodLevel(20);
						}
					}
				}
			}
			return true;
		}
		else
		{
			// Any argument count other than one returns false, which makes Bukkit show the
			// command's usage.
			return false;
		}
	}
}
