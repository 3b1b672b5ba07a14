/*
 * Manages teams through the plugin's Ebean database. Teams, their members (PlayerList) and each
 * team's Base are found by case-insensitive name queries, changed and then saved. Changes to
 * membership and color are also passed to the plugin's ChatContainer and TagUpdater, so chat and
 * name tags follow the stored state. Most public methods send the sender a message and return
 * true; the exceptions are status, setTeamBase for non-players and setTeamColor for an unknown
 * team, and these make the caller show its usage text.
 */
package com.dalladex.bukkit.db;

import com.avaje.ebean.Query;
import com.dalladex.bukkit.chat.ChatContainer;
import com.dalladex.bukkit.commands.StandardizedCommands;
import com.dalladex.bukkit.main.TWCP;
import com.dalladex.bukkit.tags.TagUpdater;

import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TeamCreator {
	private final TWCP plugin;
	/**
	 * Used only for parseColor, which turns a team's stored color text into a chat prefix.
	 */
	private StandardizedCommands sc = new StandardizedCommands();
	
	public TeamCreator(TWCP plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Runs a new query on every call, so the list reflects the database at that moment.
	 */
	private List<Teams> getTeamsList() {
		return queryTeam().findList();
	}
	
	
	/**
	 * Loads the chunk under each stored base. Each base's stored world name must match a world the
	 * server has loaded.
	 */
	public void loadTeamBases() {
		List<Teams> teams = getTeamsList();
		if(teams != null) {
			for(Teams team : teams) {
				Base base = team.getBase();
				if (base != null) {
					World world = Bukkit.getWorld(base.getWorld());
					Chunk toLoad = world.getChunkAt(new Location(world,base.getX(),base.getY(),base.getZ()));
					world.loadChunk(toLoad);
				}
			}
		} else {
			return;
		}
	}
	
	/**
	 * Unlike loadTeamBases, this checks isLoaded first and loads the chunk only when needed.
	 */
	private void loadTeamBase(Base base) {
		World world = Bukkit.getWorld(base.getWorld());
		Location hq = new Location(world,base.getX(),base.getY(),base.getZ());
		Chunk toLoad = world.getChunkAt(hq);
		if (!toLoad.isLoaded()) {
			world.loadChunk(toLoad);
		}
	}
	
	/**
	 * Numbering starts at 1, and each name gets its team's color prefix, so the second team prints
	 * as "2. " followed by the color and the name.
	 */
	public boolean getTeams(CommandSender cs) {
		List<Teams> teams = getTeamsList();
		if(!teams.isEmpty()) {
			cs.sendMessage("Existing teams: ");
			cs.sendMessage("----------------");
			for(int i = 0; i < teams.size(); i++) {
				Teams team = teams.get(i);
				cs.sendMessage((i+1)+". "+sc.parseColor(team.getTeamColor())+team.getTeamName());
			}
			cs.sendMessage("----------------");
			return true;
		} else {
			cs.sendMessage("No teams to list...");
			return true;
		}
	}
	
	/**
	 * Removes chat color codes so that a name carrying them still matches the plain stored
	 * playerName.
	 */
	private String norm(String name) {
		return ChatColor.stripColor(name);
	}
	
	/**
	 * The sender must be a Player, because the cast below fails otherwise. It finds the sender's
	 * row, then lists every member of their team with an online or offline marker. The marker
	 * comes from the stored signedIn flag, not from the live server.
	 */
	public boolean listMembers(CommandSender cs) {
		Player p = (Player) cs;
		PlayerList querier = queryPlayer().where().ieq("playerName", norm(p.getName())).findUnique();
		if(querier != null) {
			Teams tClass = querier.getTeam();
			if(tClass != null) {
				Set<PlayerList> pOnline = tClass.getPlayers();
				if(pOnline != null) {
					cs.sendMessage("TEAM: " + tClass.getTeamName());
					cs.sendMessage("--------------------------------");
					int i = 1;
					for(PlayerList pClass : pOnline) {
						if(pClass.isSignedIn()) {
							cs.sendMessage(i+". "+pClass.getPlayerName()+ChatColor.GREEN+" -- Online");
						} else {
							cs.sendMessage(i+". "+pClass.getPlayerName()+ChatColor.RED+" -- Offline");
						}
						i++;
					}
					cs.sendMessage("--------------------------------");
					return true;
				}
			} else {
				cs.sendMessage("You are not on a team...");
				return true;
			}
		}
		return true;
	}
	
	/**
	 * Prints the sender's team together with the three names Bukkit keeps for a player: display,
	 * custom and account name.
	 */
	public boolean listTags(CommandSender cs) {
		Player p = (Player) cs;
		PlayerList querier = queryPlayer().where().ieq("playerName", norm(p.getName())).findUnique();
		if(querier == null || querier.getTeam() == null) {
			cs.sendMessage("You are not on a team...");
			return true;
		}
		cs.sendMessage("TEAM: " + querier.getTeam().getTeamName());
		cs.sendMessage("--------------------------------");
		cs.sendMessage("Display Name: " + p.getDisplayName());
		cs.sendMessage("Custom Name: " + p.getCustomName());
		cs.sendMessage("Normal: " + p.getName());
		cs.sendMessage("--------------------------------");
		return true;
	}
	
	/**
	 * Finds the team case-insensitively, but the header shows the name as the user typed it. An
	 * unknown team prints nothing and still returns true.
	 */
	public boolean listMembers(CommandSender cs, String teamName) { 
		Teams tClass = queryTeam().where().ieq("teamName", teamName).findUnique();
		if(tClass != null) {
			Set<PlayerList> pList = tClass.getPlayers();
			if(pList != null) {
				cs.sendMessage("TEAM: " + teamName);
				cs.sendMessage("--------------------------------");
				int i = 1;
				for(PlayerList pl : pList) {
					if(pl.isSignedIn()) {
						cs.sendMessage(i+". "+pl.getPlayerName()+ChatColor.GREEN+" -- Online");
					} else {
						cs.sendMessage(i+". "+pl.getPlayerName()+ChatColor.RED+" -- Offline");
					}
					i++;
				}
				cs.sendMessage("--------------------------------");
				return true;
			} else {
				cs.sendMessage("No one is on this team yet...");
				return true;
			}
		}
		return true;
	}
	
	/**
	 * A team with no base gets no message at all, and neither does a sender with no PlayerList
	 * row.
	 */
	public boolean showBase(CommandSender cs) { 
		PlayerList pClass = queryPlayer().where().ieq("playerName", norm(cs.getName())).findUnique();
		if(pClass != null) {
			Teams tClass = pClass.getTeam();
			if(tClass != null) {
				Base bClass = tClass.getBase();
				if(bClass != null) {
					cs.sendMessage("TEAM : "+sc.parseColor(tClass.getTeamColor())+tClass.getTeamName()+ChatColor.WHITE+" BASE COORDINATES: ");
					cs.sendMessage("------------------------------------------");
					cs.sendMessage("X: "+bClass.getX());
					cs.sendMessage("Y: "+bClass.getY());
					cs.sendMessage("Z: "+bClass.getZ());
					cs.sendMessage("------------------------------------------");
				}
			} else {
				cs.sendMessage("You are not on a team, so you do not have a base yet!!!");
			}
		}
		return true;
	}
	
	/**
	 * Always returns false and sends the sender nothing.
	 */
	public boolean status(CommandSender cs, String teamName) {
		return false;
		
	}
	
	
	
	/**
	 * Reports only whether the chunk containing the location is currently loaded.
	 */
	private boolean isBaseLoaded(Location base) {
		World world = base.getWorld();
		Chunk toLoad = world.getChunkAt(base);
		if(toLoad.isLoaded()) {
			return true;
		}
		return false;
	}
	
	public boolean teleToBase(CommandSender cs) { 
		PlayerList pClass = queryPlayer().where().ieq("playerName", norm(cs.getName())).findUnique();
		if(pClass != null) {
			Teams tClass = pClass.getTeam();
			if(tClass != null) {
				Base base = tClass.getBase();
				if(base != null) {
					Player p = (Player) cs;
					Location toTele = new Location(Bukkit.getWorld(base.getWorld()),base.getX(),base.getY(),base.getZ());
					// The chunk load is requested before the loop, so isBaseLoaded has a loaded
					// chunk to find.
					loadTeamBase(base);
					// wait until the base chunk is loaded before teleporting
					while(true) {
						if(isBaseLoaded(toTele)) {
							p.teleport(toTele);
							return true;
						}
					}
				} else {
					cs.sendMessage("You need to set a base before teleporting to it!");
					return true;
				}
			} else {
				cs.sendMessage("You need to be on a team to use this command.");
				return true;
			}
		}
		return true;
	}
	
	/**
	 * Team names are unique regardless of case, so "Red" blocks "red". A new team starts with no
	 * color and no base.
	 */
	public boolean makeTeam(CommandSender cs, String teamName) { 
		Teams teamClass = plugin.getDatabase().find(Teams.class).where().ieq("teamName", teamName).findUnique();
		if(teamClass == null) {
			teamClass = new Teams();
			teamClass.setTeamName(teamName);
			plugin.getDatabase().save(teamClass);
			cc().addTeamToChat(teamClass);
			cs.sendMessage("Team "+teamName+" created successfully!");
			return true;
		} else {
			cs.sendMessage("Name already exists!");
			return true;
		}
	}
	
	/**
	 * Every member is detached and saved, and a tag refresh is flagged for each, before the team
	 * row is deleted. This way no stored PlayerList still refers to the deleted team.
	 */
	public boolean removeTeam(CommandSender cs, String teamName) { 
		Teams teamClass = queryTeam().where().ieq("teamName", teamName).findUnique();
		if(teamClass != null) {
			Set<PlayerList> pList = teamClass.getPlayers();
			if(pList != null) {
				for(PlayerList p : pList) { // delete the team from all players detected in the database
					getTU().setUpdatePlayerOn(p.getPlayerName());
					p.setTeam(null);
					save(p);
				}
			}
			cc().removeTeamFromChat(teamClass);
			plugin.getDatabase().delete(teamClass);
			cs.sendMessage(teamName + " was deleted successfully.");
			return true;
		} else {
			cs.sendMessage("The team " + teamName + " does not exist.");
			return true;
		}
	}
	
	/**
	 * Needs at least two arguments, team then player; with fewer it returns true and sends no
	 * message. The player must be online and have a PlayerList row, and can belong to only one
	 * team at a time.
	 */
	public boolean addTeamPlayer(CommandSender cs, String[] args) {
		if(args.length >= 2) {
			String teamName = args[0];
			String playerName = args[1];
			Player p = Bukkit.getPlayer(playerName);
			if(p != null) {
				PlayerList pList = queryPlayer().where().ieq("playerName", playerName).findUnique();
				Teams teamCheck = pList.getTeam();
				if(teamCheck == null) {
					Teams tClass = queryTeam().where().ieq("teamName", teamName).findUnique();
					if(tClass != null) {
						pList.setTeam(tClass);
						plugin.getDatabase().save(pList);
						cc().addPlayerToChat(p);
						getTU().setUpdatePlayerOn(playerName);
						cs.sendMessage(playerName+" has been added to team "+teamName+".");
						return true;
					} else {
						cs.sendMessage("Team "+teamName+" does not exist...");
					}
				} else {
					cs.sendMessage("You are already part of team "+teamCheck.getTeamName()+". Leave this team first!!!");
				}
			} else {
				cs.sendMessage(playerName+" is not currently online, or may have been spelt wrong. You would know, not me...");
			}
		}
		return true;
	}
	
	/**
	 * Clears the team in the database even for an offline player. Chat removal and the tag refresh
	 * happen only when the player is online. An unknown name returns true with no message.
	 */
	public boolean removeTeamPlayer(CommandSender cs, String playerName) { 
		PlayerList pClass = queryPlayer().where().ieq("playerName", playerName).findUnique();
		if(pClass != null) {
				pClass.setTeam(null);
				Player p = Bukkit.getPlayer(playerName);
				if(p != null) {
					plugin.getChatContainer().removePlayerFromChat(p);
					getTU().setUpdatePlayerOn(playerName);
				}
				save(pClass);
				cs.sendMessage("Player "+playerName+" has been removed from their team");
				return true;
		}
		return true;
	}
	
	/**
	 * Marks every stored player as signed out, saving each row in turn. The online and offline
	 * markers in the member lists read this flag.
	 */
	public void zeroSignedIn() {
		List<PlayerList> pList = queryPlayer().findList();
		if(pList != null) { 
			for(PlayerList p : pList) {
				p.setSignedIn(false);
				save(p);
			}
		}
	}
	
	/**
	 * A non-player sender returns false. A sender without the TWCP.setbase permission, or without
	 * a PlayerList row, gets no message. Any old base row is deleted before the new one is saved,
	 * so the team is left with one base.
	 */
	public boolean setTeamBase(CommandSender cs) { 
		if(!(cs instanceof Player)) {
			return false;
		}
		Player p = (Player) cs;
		if(cs.hasPermission("TWCP.setbase")) {
			Location loc = p.getLocation();
			PlayerList pClass = queryPlayer().where().ieq("playerName", p.getName()).findUnique();
			if(pClass != null) {
				Teams teamClass = pClass.getTeam();
				if(teamClass != null) {
					Base bExist = teamClass.getBase();
					if(bExist != null){
						plugin.getDatabase().delete(bExist);
					}
					Base bClass = new Base();
					bClass.setX(loc.getX());
					bClass.setY(loc.getY());
					bClass.setZ(loc.getZ());
					bClass.setWorld(p.getWorld().getName());
					bClass.setTeam(teamClass);
					save(bClass);
					cs.sendMessage("Base location set to: ");
					cs.sendMessage("---------------------------------");
					cs.sendMessage("X: "+p.getLocation().getX());
					cs.sendMessage("Y: "+p.getLocation().getY());
					cs.sendMessage("Z: "+p.getLocation().getZ());
					cs.sendMessage("---------------------------------");
					return true;
				} else {
					cs.sendMessage("You must be on a team to use this command");
					return true;
				}
			}
		}
		return true;
	}
	
	/**
	 * Stores the color text exactly as given and then refreshes chat colors and the team's tags.
	 * An unknown team returns false, which leads to the usage text.
	 */
	public boolean setTeamColor(CommandSender cs, String teamName, String teamColor) { 
		Teams teamClass = queryTeam().where().ieq("teamName", teamName).findUnique();
		if(teamClass != null) {
			teamClass.setTeamColor(teamColor);
			save(teamClass);
			cc().addTeamColorChat(teamClass);
			cs.sendMessage(teamName + " now has the chat color " + teamColor);
			getTU().updateTeam(teamName);
			return true;
		} else {
			cs.sendMessage("There is no team "+teamName);
			return false;
		}
	}	
	
	/**
	 * Restores full health and a food level of 20 for members who are online and skips the rest.
	 * It returns true in every case, including an unknown team.
	 */
	public boolean healTeam(String teamName) {
		Teams tClass = queryTeam().where().ieq("teamName", teamName).findUnique();
		if(tClass != null) {
			Set<PlayerList> pClass = tClass.getPlayers();
			if(pClass != null) {
				for(PlayerList p : pClass) {
					Player online = Bukkit.getPlayer(p.getPlayerName());
					if(online != null) {
						online.setHealth(online.getMaxHealth());
						online.setFoodLevel(20);
					}
				}
				return true;
			}
		}
		return true;
	}
	
	private TagUpdater getTU() {
		return plugin.getTagUpdater();
	}
	
	private ChatContainer cc() {
		return plugin.getChatContainer();
	}
	
	private void save(Object toSave) {
		plugin.getDatabase().save(toSave);
		
	}
	
	/**
	 * Each call builds a new query, so where() clauses added by one lookup never carry over into
	 * another.
	 */
	private Query<Teams> queryTeam() {
		return plugin.getDatabase().find(Teams.class);
	}
	
	private Query<PlayerList> queryPlayer() {
		return plugin.getDatabase().find(PlayerList.class);
	}	
}
