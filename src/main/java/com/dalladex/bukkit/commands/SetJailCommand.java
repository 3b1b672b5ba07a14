/*
 * Sets the jail to the sending player's current position. The location goes into the static
 * SpawnListener.jail, and the world name and an [x, y, z] list go into the plugin config. The new
 * coordinates are then broadcast to everyone.
 */
package com.dalladex.bukkit.commands;

import com.dalladex.bukkit.listeners.SpawnListener;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class SetJailCommand extends CommandDefault 
{
	public SetJailCommand(JavaPlugin p) 
	{
		super(p);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// Takes no arguments, is for players only and needs the TWCP.setjail permission; otherwise
		// it returns false, so Bukkit shows usage.
		if(args.length == 0 && sender instanceof Player && sender.hasPermission("TWCP.setjail"))
		{
			Player p = (Player)sender;
			Location newJail = p.getLocation();
			SpawnListener.jail = newJail;
			
			// The sections are created only when "jail" is missing; later runs just overwrite the
			// values.
			if(!plugin.getConfig().contains("jail"))
			{
				plugin.getConfig().createSection("jail");
				plugin.getConfig().createSection("jail.world");
				plugin.getConfig().createSection("jail.coordinates");
			}
			
			plugin.getConfig().set("jail.world", p.getWorld().getName());
			List<Double> coords = location(newJail);
			plugin.getConfig().set("jail.coordinates", coords);
			broadcast(coordinates(newJail, "jail"));
		}
		else
		{
			return false;
		}
		return true;
	}
}
