/*
 * Records the calling player's current position and world as the base of that player's team,
 * replacing any earlier base. Only a player sender with the TWCP.setbase permission gets through.
 * The team comes from the player's stored record. A new Base row is linked to that team and saved,
 * and then the coordinates are echoed back.
 */
package com.dalladex.bukkit.commands.attributes;

import com.dalladex.bukkit.commands.CommandDefault;
import com.dalladex.bukkit.db.Base;
import com.dalladex.bukkit.db.PlayerList;
import com.dalladex.bukkit.db.Teams;
import com.dalladex.bukkit.main.TWCP;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetBaseCommand extends CommandDefault {
	
	public SetBaseCommand(TWCP plugin) {
		super(plugin);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// A console or other non-player sender has no location, so it gets false and Bukkit's
		// usage text.
		if (sender instanceof Player){
			Player p = (Player) sender;
			if (sender.hasPermission("TWCP.setbase")) {
				Location loc = p.getLocation();
				
				PlayerList pClass = this.getPlayerClass(p.getName());
				// When no stored record exists for the name, nothing is sent and true is still
				// returned.
				if (pClass != null){
					Teams teamClass = pClass.getTeam();
					if (teamClass != null){
						Base bExist = teamClass.getBase();
						
						if (bExist != null){
							// The earlier base row is deleted before the new one is saved, so it
							// does not remain alongside the new base.
							this.getDB().delete(bExist);
						}
						
						Base bClass = new Base();
						
						// Only x, y, z and the world name are stored, so the location's yaw and
						// pitch are not kept.
						bClass.setX(loc.getX());
						bClass.setY(loc.getY());
						bClass.setZ(loc.getZ());
						bClass.setWorld(p.getWorld().getName());
						bClass.setTeam(teamClass);
						
						this.getDB().save(bClass);
						
						sender.sendMessage("Base location set to: ");
						sender.sendMessage("---------------------------------");
						// The echoed values read the player's location again rather than the
						// stored loc.
						sender.sendMessage("X: " + p.getLocation().getX());
						sender.sendMessage("Y: " + p.getLocation().getY());
						sender.sendMessage("Z: " + p.getLocation().getZ());
						sender.sendMessage("---------------------------------");
					}
					else {
						sender.sendMessage("You must be on a team to use this command");
					}
				}
			}
			else {
				sender.sendMessage(ChatColor.RED + "You do not have permission to do this command");
			}
			return true;
		}
		else {
			return false;
		}
	}
}
