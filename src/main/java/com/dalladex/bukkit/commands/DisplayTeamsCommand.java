/*
 * Answers the teams-listing command by passing the sender to the plugin's team creator and
 * returning its boolean; false makes the server show usage.
 */
package com.dalladex.bukkit.commands;

import com.dalladex.bukkit.main.TWCP;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class DisplayTeamsCommand extends CommandDefault {
	
	private final TWCP twcp;

	public DisplayTeamsCommand(TWCP plugin) {
		super(plugin);
		twcp = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return twcp.getTeamCreate().getTeams(sender);
	}
}
