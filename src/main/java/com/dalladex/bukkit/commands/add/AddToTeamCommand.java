/*
 * Puts an online player with no team onto an existing team. The command takes the team name first
 * and the player name second, so args {"red", "Steve"} puts Steve on red. The checks run in order:
 * the player is online, the player has no team, and the team exists. Only after all three pass
 * does it save the player record, add the player to team chat and flag the player's tag for
 * refresh.
 */
package com.dalladex.bukkit.commands.add;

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

public class AddToTeamCommand extends CommandDefault {

	public AddToTeamCommand(JavaPlugin plugin) {
		super(plugin);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args) {
		Player p;
		if (args.length == 2){
			String teamName = args[0];
			String playerName = args[1];
			// Bukkit.getPlayer returns null when no matching player is online, and the handle kept
			// in p is needed later for the chat call.
			if ((p = Bukkit.getPlayer(playerName)) != null ){
				PlayerList pList = getPlayerClass(playerName);
				Teams teamCheck = pList.getTeam();
				// A player who already has a team is refused, and the reply names that current
				// team.
				if (teamCheck == null){
					Teams tClass = this.getTeamClass(teamName);
					if (tClass != null){
						pList.setTeam(tClass);
						plugin.getDatabase().save(pList);
						ChatListener.chat.addPlayerToChat(p);
						TagUpdater.setUpdatePlayerOn(playerName);
						sender.sendMessage(playerName + " has been added to team " + teamName + ".");
					}
					else {
						sender.sendMessage("Team " + teamName + " does not exist...");
					}
				}
				else {
					sender.sendMessage("You are already part of team " + teamCheck.getTeamName() + ". Leave this team first!!!");
				}
			}
			else {
				sender.sendMessage(playerName + " is not currently online, or may have been spelt wrong. You would know, not me...");
			}
			// Every two-argument call counts as handled, even when refused, so Bukkit shows its
			// usage text only for a wrong argument count.
			return true;
		}
		else {
			return false;
		}
	}
}
