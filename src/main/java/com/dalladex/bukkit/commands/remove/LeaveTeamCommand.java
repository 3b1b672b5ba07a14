/*
 * Lets a player sender, given no arguments, leave their own team. The sender's name, passed
 * through strip, finds the stored player record and its team link is cleared. If the player is
 * online, they are removed from team chat and their tag is flagged for refresh. The record is
 * saved after that.
 */
package com.dalladex.bukkit.commands.remove;

import com.dalladex.bukkit.commands.CommandDefault;
import com.dalladex.bukkit.db.PlayerList;
import com.dalladex.bukkit.db.Teams;
import com.dalladex.bukkit.listeners.ChatListener;
import com.dalladex.bukkit.tags.TagUpdater;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class LeaveTeamCommand extends CommandDefault {

	public LeaveTeamCommand(JavaPlugin plugin) {
		super(plugin);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console senders get false because the command acts on the sender's own record.
		if (!(sender instanceof Player)){
			return false;
		}
		if(args.length == 0){
			String playerName = this.strip(sender.getName());
			PlayerList pClass = this.getPlayerClass(playerName);
			if (pClass != null){
				Teams tClass = pClass.getTeam();
				if (tClass != null){
					// The team name is read before the link is cleared so the reply can still name
					// it.
					String teamName = tClass.getTeamName();
					pClass.setTeam(null);
					Player p;
					if ((p = Bukkit.getPlayer(playerName)) != null) {
						ChatListener.chat.removePlayerFromChat(p);
						TagUpdater.setUpdatePlayerOn(playerName);
					}
					this.getDB().save(pClass);
					sender.sendMessage("Player " + playerName + " has been removed from " + teamName);
				}
				else {
					sender.sendMessage(playerName + " is not part of a team.");
				}
			}
			// A name with no stored record gets no reply but still counts as handled.
			return true;
		}
		else {
			return false;
		}
	}
}
