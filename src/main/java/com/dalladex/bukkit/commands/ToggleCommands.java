/*
 * One executor for several commands, dispatched on the command name while ignoring case. Each of
 * the three toggles flips a public static flag, broadcasts the change and writes the new value
 * under the features section of the plugin config. StartGame and EndGame set team_killing,
 * team_chat and jail_redirect together, without touching ctf or the config.
 */
package com.dalladex.bukkit.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class ToggleCommands extends CommandDefault 
{
	/**
	 * Static, so every instance and every class reading these flags shares one value.
	 */
	public static boolean team_killing = false;
	public static boolean team_chat = false;
	public static boolean ctf = false;
	public static boolean jail_redirect = false;
	
	public ToggleCommands(JavaPlugin p) 
	{
		super(p);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(cmd.getName().equalsIgnoreCase("ToggleTeamKilling"))
		{
			if(team_killing)
			{
				team_killing = false;
				broadcast("Team Killing is now ON");
				plugin.getConfig().set("features.team-killing", false);
			}
			else
			{
				team_killing = true;
				broadcast("Team Killing is now OFF");
				plugin.getConfig().set("features.team-killing", true);
			}
			return true;
		}
		
		if(cmd.getName().equalsIgnoreCase("ToggleTeamChat"))
		{
			if(team_chat)
			{
				team_chat = false;
				broadcast("Team Chat is now OFF");
				plugin.getConfig().set("features.chat", false);
			}
			else
			{
				team_chat = true;
				broadcast("Team Chat is now ON");
				plugin.getConfig().set("features.chat", true);
			}
			return true;
		}
		
		if(cmd.getName().equalsIgnoreCase("ToggleCTF"))
		{
			if(ctf)
			{
				ctf = false;
				broadcast("CTF Mode Disabled");
				plugin.getConfig().set("features.ctf", false);
			}
			else
			{
				ctf = true;
				broadcast("CTF Mode Enabled");
				plugin.getConfig().set("features.ctf", true);
			}
			return true;
		}
		
		if(cmd.getName().equalsIgnoreCase("StartGame"))
		{
			team_killing = true;
			team_chat = true;
			jail_redirect = true;
			broadcast("Tribal-Warz Mode Enabled!");
			return true;
		}
		
		if(cmd.getName().equalsIgnoreCase("EndGame"))
		{
			team_killing = false;
			team_chat = false;
			jail_redirect = false;
			broadcast("Tribal-Warz Mode Disabled!");
			return true;
		}
		// Reached only when no branch handles the command name; false makes Bukkit show usage.
		return false;
	}

}
