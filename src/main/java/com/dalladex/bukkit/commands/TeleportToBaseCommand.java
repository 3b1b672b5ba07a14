/*
 * Sends a player to their team's base. It finds the player's row by color-stripped name, follows
 * it to the team and base, and builds a new Location from the base's stored world name and X, Y,
 * Z. Players with no team, or whose team has no base, are told why.
 */
package com.dalladex.bukkit.commands;

import com.dalladex.bukkit.db.Base;
import com.dalladex.bukkit.db.PlayerList;
import com.dalladex.bukkit.db.Teams;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TeleportToBaseCommand extends CommandDefault
{

	public TeleportToBaseCommand(JavaPlugin p)
	{
		super(p);
	}

	/*
	 * This method should check to ensure the user is a member of a team, and then check if that team has a 
	 * base flag.  If so teleport user base.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(sender instanceof Player)
		{
			PlayerList pClass = getPlayerClass(strip(sender.getName()));
			if(pClass != null)
			{
				Teams tClass = pClass.getTeam();
				if(tClass != null)
				{
					Base base = tClass.getBase();
					if(base != null)
					{
						Player p = (Player)sender;
						// The new Location has no yaw or pitch, so the player arrives facing the
						// default direction.
						p.teleport(new Location(Bukkit.getWorld(base.getWorld()),base.getX(),base.getY(),base.getZ()));
					}
					else
					{
						sender.sendMessage("You need to set a base before teleporting to it!");
					}
				}
				else
				{
					sender.sendMessage("You need to be on a team to use this command.");
				}
			}
		}
		else
		{
			sender.sendMessage("This command cannot be used by the console.");
		}
		// Always true, so Bukkit never prints usage; a sender with no database row gets no reply.
		return true;
	}
}
