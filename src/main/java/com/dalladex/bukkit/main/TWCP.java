/*
 * Main plugin class that ties the team-war features together. Its fields build the listeners when
 * the plugin object is constructed. onEnable then prepares the database, registers commands, fills
 * the survivor list, reads the config, resets sign-in flags and finally registers the listeners.
 * Feature switches live in static fields on ToggleCommands, and the jail, chat container and tag
 * updater live in static fields on the listeners, so every command and listener shares one copy.
 * The order in onEnable matters because setupDB uses the chat container built by the ChatListener
 * field, and initRespawnRule and zeroSignedIn need the tables that setupDB checks or installs.
 */
package com.dalladex.bukkit.main;

import com.dalladex.bukkit.chat.ChatContainer;
import com.dalladex.bukkit.commands.DisplayTeamsCommand;
import com.dalladex.bukkit.commands.FindBaseCommand;
import com.dalladex.bukkit.commands.GameChangerCommand;
import com.dalladex.bukkit.commands.HealTeamCommand;
import com.dalladex.bukkit.commands.ListTeamMembersCommand;
import com.dalladex.bukkit.commands.SetJailCommand;
import com.dalladex.bukkit.commands.TeleportToBaseCommand;
import com.dalladex.bukkit.commands.ToggleCommands;
import com.dalladex.bukkit.commands.add.AddToTeamCommand;
import com.dalladex.bukkit.commands.add.CreateTeamCommand;
import com.dalladex.bukkit.commands.attributes.SetBaseCommand;
import com.dalladex.bukkit.commands.attributes.SetTeamColorCommand;
import com.dalladex.bukkit.commands.remove.LeaveTeamCommand;
import com.dalladex.bukkit.commands.remove.RemoveFromTeamCommand;
import com.dalladex.bukkit.commands.remove.RemoveTeamCommand;
import com.dalladex.bukkit.db.Base;
import com.dalladex.bukkit.db.PlayerList;
import com.dalladex.bukkit.db.TeamCreator;
import com.dalladex.bukkit.db.Teams;
import com.dalladex.bukkit.listeners.AntiGriefListener;
import com.dalladex.bukkit.listeners.ChatListener;
import com.dalladex.bukkit.listeners.PlayerLogonListener;
import com.dalladex.bukkit.listeners.SpawnListener;
import com.dalladex.bukkit.listeners.TagListener;
import com.dalladex.bukkit.listeners.TeamKillingListener;
import com.dalladex.bukkit.tags.TagUpdater;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.PersistenceException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class TWCP extends JavaPlugin {
	
	/**
	 * Field initialisers run before onEnable, so the static ChatContainer and TagUpdater already
	 * exist when setupDB and the commands use them.
	 */
	public final TeamKillingListener tkl = new TeamKillingListener(this);
	public final ChatListener cl = new ChatListener(this);
	public final PlayerLogonListener pll = new PlayerLogonListener(this);
	public final TagListener tl = new TagListener(this);
	public final SpawnListener sl = new SpawnListener(this);
	public final AntiGriefListener agl = new AntiGriefListener(this);

    @Override
    public void onEnable() {
    	setupDB();
    	commandReg();
    	sl.initRespawnRule();
    	// The jail redirect always starts off at enable, whatever state it had before.
    	ToggleCommands.jail_redirect = false;
    	
    	FileConfiguration fc = this.getConfig();
    	if (fc != null) {
    		List<Double> locData = fc.getDoubleList("jail.coordinates");
        	String worldName = fc.getString("jail.world");
    		
    		// This needs exactly three numbers and a non-empty world name. For example,
    		// coordinates [10.0, 64.0, -5.0] with world arena put the jail at those coordinates in
    		// arena; anything else falls back to the spawn of the world named world.
    		if ((locData.size() == 3) && (worldName != null) && !(worldName.isEmpty())) {
    			double x = locData.get(0);
    			double y = locData.get(1);
    			double z = locData.get(2);
    			SpawnListener.jail = new Location(Bukkit.getWorld(worldName), x, y, z);
    		} else {
    			getLogger().info("Setting jail to default world spawn, since no jail coordinates have been set...");
    			SpawnListener.jail = Bukkit.getServer().getWorld("world").getSpawnLocation();
    		}
    		
    		// Missing keys read as false, so a config without a features section turns all three
    		// features off.
    		boolean teamChat = fc.getBoolean("features.chat");
    		boolean teamKilling = fc.getBoolean("features.team-killing");
    		boolean ctf = fc.getBoolean("features.ctf");
    		if (teamChat) {
    			ToggleCommands.team_chat = true;
    			getLogger().info("Team Chat is ON");
    		} else {
    			ToggleCommands.team_chat = false;
    			getLogger().info("Team Chat is OFF");
    		}
    		if (teamKilling) {
    			// A true team-killing setting turns on the damage cancel in TeamKillingListener,
    			// which is why it logs team killing as off.
    			ToggleCommands.team_killing = true;
    			getLogger().info("Team Killing is OFF");
    		} else { 
    			ToggleCommands.team_killing = false;
    			getLogger().info("Team Killing is ON");
    		}
    		if (ctf) {
    			ToggleCommands.ctf = true;
    			getLogger().info("CTF Mode Enabled");
    		} else {
    			ToggleCommands.ctf = false;
    			getLogger().info("CTF Mode Disabled");
    		}
    	} else {
    		this.saveDefaultConfig();
    		getLogger().info("Setting jail to default world spawn, since no jail coordinates have been set...");
			SpawnListener.jail = Bukkit.getServer().getWorld("world").getSpawnLocation();
    	}
    	
    	// Runs before the listeners are registered, so every stored player starts signed out and
    	// only logins after this point set the flag again.
    	zeroSignedIn();
    	
        // Registering last means no event reaches a listener before the jail, flags and database
        // are ready.
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(tkl, this);
        pm.registerEvents(cl, this);
        pm.registerEvents(pll, this);
        pm.registerEvents(tl, this);
        pm.registerEvents(sl, this);
        pm.registerEvents(agl, this);
        
        getLogger().info("Tribal Wars Plugin Enabled!");
    }
    
    @Override
    public void onDisable() {
    	getLogger().info("Tribal Wars Plugin Disabled!");
    	// Writes the in-memory config back to its file on disable.
    	saveConfig();
    }
    
    private void commandReg() {
    	this.getCommand("AddToTeam").setExecutor(new AddToTeamCommand(this));
    	this.getCommand("CreateTeam").setExecutor(new CreateTeamCommand(this));
    	this.getCommand("DisplayTeams").setExecutor(new DisplayTeamsCommand(this));
    	this.getCommand("FindBase").setExecutor(new FindBaseCommand(this));
    	this.getCommand("HealTeam").setExecutor(new HealTeamCommand(this));
    	this.getCommand("ListTeamMembers").setExecutor(new ListTeamMembersCommand(this));
    	this.getCommand("RemoveFromTeam").setExecutor(new RemoveFromTeamCommand(this));
    	this.getCommand("RemoveTeam").setExecutor(new RemoveTeamCommand(this));
    	this.getCommand("LeaveTeam").setExecutor(new LeaveTeamCommand(this));
    	this.getCommand("SetBase").setExecutor(new SetBaseCommand(this));
    	this.getCommand("TeleportToBase").setExecutor(new TeleportToBaseCommand(this));
    	this.getCommand("SetTeamColor").setExecutor(new SetTeamColorCommand(this));
    	this.getCommand("SetJail").setExecutor(new SetJailCommand(this));
    	// Each of these commands gets its own ToggleCommands object, but the flags read elsewhere,
    	// such as team_chat, are static and so shared.
    	this.getCommand("ToggleTeamChat").setExecutor(new ToggleCommands(this));
    	this.getCommand("ToggleTeamKilling").setExecutor(new ToggleCommands(this));
    	this.getCommand("StartGame").setExecutor(new ToggleCommands(this));
    	this.getCommand("EndGame").setExecutor(new ToggleCommands(this));
    	this.getCommand("ToggleCTF").setExecutor(new ToggleCommands(this));
    	this.getCommand("GameChanger").setExecutor(new GameChangerCommand(this));
    }
    
    /**
     * Builds a new TeamCreator on every call rather than reusing one.
     */
    public TeamCreator getTeamCreate() {
    	return new TeamCreator(this);
    }
    
    public TagUpdater getTagUpdater() {
    	return TagListener.tag_update;
    }
    
    public ChatContainer getChatContainer() {
    	return ChatListener.chat;
    }
    
    private void setupDB() {
    	try {
    		// Counting rows in each table acts as a probe. A PersistenceException from a missing
    		// table means first use, so the schema is installed and initTeamChat is skipped for
    		// this start.
    		this.getDatabase().find(Teams.class).findRowCount();
    		this.getDatabase().find(PlayerList.class).findRowCount();
    		this.getDatabase().find(Base.class).findRowCount();
    		ChatListener.chat.initTeamChat();
    	} catch (PersistenceException e) {
    		this.getLogger().info("Installing database for " + this.getDescription().getName() + " due to first time use.");
    		this.installDDL();
    	}
    }
    
    @Override
    public List<Class<?>> getDatabaseClasses() {
    	List<Class<?>> list = new ArrayList<Class<?>>();
    	list.add(Teams.class);
    	list.add(PlayerList.class);
    	list.add(Base.class);
    	return list;
    }
    
    public void zeroSignedIn() {
		List<PlayerList> pList = getDatabase().find(PlayerList.class).findList();
		// Every player row is set to signed out and saved individually, one database write per
		// known player.
		if (pList != null) {
			for (PlayerList p : pList) {
				p.setSignedIn(false);
				getDatabase().save(p);
			}
		}
	}
}
