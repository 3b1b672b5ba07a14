/*
 * Creates a team from a single name argument when getTeamClass finds no team by that name, then
 * saves it and registers it with team chat.
 */
package com.dalladex.bukkit.commands.add;

import com.dalladex.bukkit.commands.CommandDefault;
import com.dalladex.bukkit.db.Teams;
import com.dalladex.bukkit.listeners.ChatListener;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class CreateTeamCommand extends CommandDefault {

	public CreateTeamCommand(JavaPlugin plugin) {
		super(plugin);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length == 1){
			String teamName = args[0];
			Teams teamClass = this.getTeamClass(teamName);
			// A null lookup means the name is free.
			if (teamClass == null){
				teamClass = new Teams();
				teamClass.setTeamName(teamName);
				this.getDB().save(teamClass);
				ChatListener.chat.addTeamToChat(teamClass);
				sender.sendMessage("Team " + teamName + " created successfully!");
				return true;
			}
			else {
				// A name that is already taken is refused but still returns true, so Bukkit shows
				// no usage text.
				sender.sendMessage("Name already exists!");
				return true;
			}
		}
		else {
			return false;
		}
	}
}
