/*
 * Routes the plugin's commands by matching cmd.getName() case-insensitively, and hands most of the
 * work to the TeamCreator taken from the plugin when this executor is built. Commands sit behind
 * three gates: DisplayTeams and ListTeamMembers are open to any sender, the administrative
 * commands need the console or an operator, and the base and color commands need a player. The
 * toggle commands flip static flags held by ToggleCommands, ChatListener and CTFListener, which
 * other classes can read, and broadcast a message about the change to the whole server.
 */
package com.dalladex.bukkit.commands;

import com.dalladex.bukkit.db.TeamCreator;
import com.dalladex.bukkit.listeners.CTFListener;
import com.dalladex.bukkit.listeners.ChatListener;
import com.dalladex.bukkit.main.TWCP;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class TWCommands implements CommandExecutor {
	public static final String[] commands = {"SetBase","CreateTeam","RemoveTeam","AddToTeam","RemoveFromTeam","DisplayTeams","FindBase","ListTeamMembers","ToggleTeamKilling","ToggleTeamChat","TeleportToBase","HealTeam","SetTeamColor","ToggleCTF","StartCTF","GameChanger"};
	public final TWCP twcp;
	public final TeamCreator tc;
	public TWCommands(TWCP twcp) {
		this.twcp = twcp;
		// tc is read once here, so the plugin must already hold its TeamCreator before this
		// executor is constructed.
		this.tc = twcp.getTeamCreate();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args) {		
		// Stays false unless a matching branch sets it, and a false return makes Bukkit show the
		// command's usage text.
		boolean command = false;
		if (cmd.getName().equalsIgnoreCase("DisplayTeams")) {
			command = tc.getTeams(sender);
		}		
		if (cmd.getName().equalsIgnoreCase("ListTeamMembers")) {
			// With one argument any sender can name a team. With none, only a player can be
			// resolved to their own team, so the console returns false.
			if(args.length == 1) {
				command = tc.listMembers(sender, args[0]);
			} else if(sender instanceof Player) {
				command = tc.listMembers(sender);
			} else {
				return false;
			}
		}
		
		// The console and operators pass this gate. For a non-op player every admin command here
		// leaves command false, which leads to the usage text.
		if(!(sender instanceof Player) || sender.isOp()) {
			if (cmd.getName().equalsIgnoreCase("SetBase")) { 
				command = tc.setTeamBase(sender);
			}
			
			if (cmd.getName().equalsIgnoreCase("HealTeam") && args.length == 1) {
				command = tc.healTeam(args[0]);
			}
			
			// The toggles return true at once because they have no failure path.
			if (cmd.getName().equalsIgnoreCase("ToggleTeamKilling")) {
				toggle("TeamKilling");
				return true;
			}
			
			if (cmd.getName().equalsIgnoreCase("ToggleTeamChat")) {
				toggle("TeamChat");
				return true;
			}
			
			if (cmd.getName().equalsIgnoreCase("ToggleCTF")) {
				toggle("CTF");
				return true;
			}
			
			if (cmd.getName().equalsIgnoreCase("CreateTeam") && args.length == 1) {
				command = tc.makeTeam(sender, args[0]);
			}
			
			if (cmd.getName().equalsIgnoreCase("RemoveTeam") && args.length == 1) {
				command = tc.removeTeam(sender, args[0]);
			}
			
			if(cmd.getName().equalsIgnoreCase("AddToTeam")) { 
				// The whole args array is passed on, and TeamCreator requires at least a team name
				// followed by a player name.
				command = tc.addTeamPlayer(sender, args);
			}
			
			if(cmd.getName().equalsIgnoreCase("RemoveFromTeam") && args.length == 1) {
				command = tc.removeTeamPlayer(sender, args[0]);
			}
			
			if (cmd.getName().equalsIgnoreCase("StartCTF")) { 
				return false;
			}
			
			// Builds ten stacks, made of nine single diamond or chainmail items and one stack of
			// three cakes. It places them in a chest created at fixed coordinates in the world
			// named "world", replacing whatever block was there, then announces the location.
			if (cmd.getName().equalsIgnoreCase("GameChanger")) { 
				ItemStack dchest = new ItemStack(Material.DIAMOND_CHESTPLATE);
				dchest.setAmount(1);
				ItemStack dboots = new ItemStack(Material.DIAMOND_BOOTS);
				dboots.setAmount(1);
				ItemStack dhelm = new ItemStack(Material.DIAMOND_HELMET);
				dhelm.setAmount(1);
				ItemStack dlegs = new ItemStack(Material.DIAMOND_LEGGINGS);
				dlegs.setAmount(1);
				ItemStack dsword = new ItemStack(Material.DIAMOND_SWORD);
				dsword.setAmount(1);
				
				ItemStack cboots = new ItemStack(Material.CHAINMAIL_BOOTS);
				cboots.setAmount(1);
				ItemStack cchest = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
				cchest.setAmount(1);
				ItemStack chelm = new ItemStack(Material.CHAINMAIL_HELMET);
				chelm.setAmount(1);
				ItemStack clegs = new ItemStack(Material.CHAINMAIL_LEGGINGS);
				clegs.setAmount(1);
				
				ItemStack cake = new ItemStack(Material.CAKE);
				cake.setAmount(3);
				
				ItemStack[] items = {dchest,dboots,dhelm,dlegs,dsword,cboots,cchest,chelm,clegs,cake};
				Location gcl = new Location(Bukkit.getWorld("world"),382.77257,100.614,-893.31331);
				// getBlockAt floors the fractional coordinates to a whole block, while the
				// broadcast prints the exact decimals.
				Block b = Bukkit.getServer().getWorld("world").getBlockAt(gcl);
				b.setType(Material.CHEST);
				// The state is read after setType so the snapshot is a Chest; reading it earlier
				// would make this cast fail.
				Chest chest = (Chest) b.getState();
				chest.getInventory().setContents(items);
				Bukkit.broadcastMessage("A Game Changing Chest has appeared at [ " + gcl.getX() + " ," + gcl.getY() + " ," + gcl.getZ() + " ]");
				return true;
			}
		}
		
		// Commands in this block need a sender that is a Player, because TeamCreator casts it or
		// looks it up by name.
		if (sender instanceof Player) {
			if (cmd.getName().equalsIgnoreCase("FindBase")) { 
				command = tc.showBase(sender);
			}
			
			if(cmd.getName().equalsIgnoreCase("TeleportToBase")) { 
				command = tc.teleToBase(sender);
			}
			
			if(cmd.getName().equalsIgnoreCase("FindMyBase")) { 

			}
			
			if(cmd.getName().equalsIgnoreCase("SetTeamColor") && args.length == 2) { 
				command = tc.setTeamColor(sender, args[0], args[1]);
			}
			

		}

		return command;
	}
	
	/**
	 * Each case flips one static flag and broadcasts a message. An unrecognised key matches no
	 * case and changes nothing.
	 */
	private void toggle(String toToggle) {
		switch(toToggle) {
		case "TeamKilling":
			if(ToggleCommands.team_killing) {
				ToggleCommands.team_killing = false;
				twcp.getServer().broadcastMessage("Team Killing is now ON");
			} else {
				ToggleCommands.team_killing = true;
				twcp.getServer().broadcastMessage("Team Killing is now OFF");
			}
			break;
		case "TeamChat":
			if(ChatListener.teamChat) {
				ChatListener.teamChat = false;
				twcp.getServer().broadcastMessage("Team Chat is now OFF");
			} else {
				ChatListener.teamChat = true;
				twcp.getServer().broadcastMessage("Team Chat is now ON");
			}
			break;
		case "CTF":
			if(CTFListener.CTF) {
				CTFListener.CTF = false;
				twcp.getServer().broadcastMessage("CTF Mode Enabled");
			} else {
				CTFListener.CTF = true;
				twcp.getServer().broadcastMessage("CTF Mode Disabled");
			}
			break;
		}
	}	
}
