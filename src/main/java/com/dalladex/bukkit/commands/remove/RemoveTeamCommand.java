/*
 * Deletes a named team. Each stored player linked to it has the link cleared and is saved, then
 * the team is removed from team chat, and the team row is deleted last.
 */
package com.dalladex.bukkit.commands.remove;

import com.dalladex.bukkit.commands.CommandDefault;
import com.dalladex.bukkit.db.PlayerList;
import com.dalladex.bukkit.db.Teams;
import com.dalladex.bukkit.listeners.ChatListener;
import com.dalladex.bukkit.listeners.TagListener;

import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class RemoveTeamCommand extends CommandDefault {

	public RemoveTeamCommand(JavaPlugin plugin) {
		super(plugin);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 1){
			String teamName = args[0];
			Teams teamClass = this.getTeamClass(teamName);
			if (teamClass != null){
				Set<PlayerList> pList = teamClass.getPlayers();
				// A null player set is treated as a team with no members.
				if (pList != null){
					for (PlayerList p : pList) {
						// A tag refresh for the team is requested once per member, before that
						// member's link is cleared.
						TagListener.tag_update.updateTeam(teamName);
						p.setTeam(null);
						this.getDB().save(p);
					}
				}
				ChatListener.chat.removeTeamFromChat(teamClass);
				// Members are detached and saved before this delete, so their rows no longer point
				// at the team.
				this.getDB().delete(teamClass);
				sender.sendMessage(teamName + " was deleted successfully.");
				return true;
			}
			else {
				sender.sendMessage("The team " + teamName + " does not exist.");
				return true;
			}
		}
		else {
			return false;
		}
	}
}
