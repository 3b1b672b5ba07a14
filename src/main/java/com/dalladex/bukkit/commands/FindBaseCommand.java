/*
 * Handles a player's request for their team's base location. It finds the player's database row by
 * their color-stripped name, follows it to the team and then to the base. It prints the team name
 * in the team's color, followed by the base's X, Y and Z.
 */
package com.dalladex.bukkit.commands;

import com.dalladex.bukkit.db.Base;
import com.dalladex.bukkit.db.PlayerList;
import com.dalladex.bukkit.db.Teams;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class FindBaseCommand extends CommandDefault 
{
	public FindBaseCommand(JavaPlugin p) 
	{
		super(p);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(sender instanceof Player)
		{
			// Chat colors are removed from the sender name before the case-insensitive lookup.
			PlayerList pClass = getPlayerClass(strip(sender.getName()));
			if(pClass != null)
			{
				Teams tClass = pClass.getTeam();
				if(tClass != null)
				{
					Base bClass = tClass.getBase();
					if(bClass != null)
					{
						sender.sendMessage("TEAM: " + parseColor(tClass.getTeamColor()) + tClass.getTeamName() + ChatColor.WHITE + 
										   " :: BASE COORDINATES: ");
						sender.sendMessage("------------------------------------------");
						sender.sendMessage("X: " + bClass.getX());
						sender.sendMessage("Y: " + bClass.getY());
						sender.sendMessage("Z: " + bClass.getZ());
						sender.sendMessage("------------------------------------------");
					}
				}
				else
				{
					sender.sendMessage("You are not on a team, so you do not have a base yet!!!");
				}
			}
		}
		else 
		{
			sender.sendMessage("This command cannot be used from the console.");
		}
		// Always returns true, so Bukkit never shows usage text; a player without a database row,
		// or whose team has no base, gets no reply.
		return true;
	}
}
