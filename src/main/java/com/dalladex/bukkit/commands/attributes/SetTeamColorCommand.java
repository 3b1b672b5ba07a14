/*
 * Sets a stored team's colour from two arguments, team name then colour text, and saves the team.
 * It then updates that team's chat colour through the chat listener and asks the tag updater to
 * refresh the team.
 */
package com.dalladex.bukkit.commands.attributes;

import com.dalladex.bukkit.commands.CommandDefault;
import com.dalladex.bukkit.db.Teams;
import com.dalladex.bukkit.listeners.ChatListener;
import com.dalladex.bukkit.listeners.TagListener;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class SetTeamColorCommand extends CommandDefault {

	public SetTeamColorCommand(JavaPlugin plugin) {
		super(plugin);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 2){
			String teamName = args[0];
			String teamColor = args[1];
			Teams teamClass = this.getTeamClass(teamName);
			if (teamClass != null){
				teamClass.setTeamColor(teamColor);
				this.getDB().save(teamClass);
				// The chat update uses the same team object that now holds the new colour.
				ChatListener.chat.addTeamColorChat(teamClass);
				sender.sendMessage(teamName + " now has the chat color " + teamColor);
				TagListener.tag_update.updateTeam(teamName);
				return true;
			}
			else {
				// An unknown team is reported but still returns true, so Bukkit shows no usage
				// text.
				sender.sendMessage("There is no team " + teamName);
				return true;
			}
		}
		else {
			return false;
		}
	}
}
