/*
 * Sends chat from players listed on a team in the shared ChatContainer either only to that team or
 * to everyone with a team tag, depending on ToggleCommands.team_chat. The sender's team and colour
 * are looked up in the container's maps on each message, and senders on no team pass through
 * unchanged. Each constructor call replaces the static container that the rest of the plugin
 * reads.
 */
package com.dalladex.bukkit.listeners;

import com.dalladex.bukkit.chat.ChatContainer;
import com.dalladex.bukkit.commands.ToggleCommands;
import com.dalladex.bukkit.main.TWCP;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {
	
    public final TWCP plugin;
    public static boolean teamChat = true;
    public static ChatContainer chat;
   
    public ChatListener(TWCP twcp) {
    	plugin = twcp;
    	chat = new ChatContainer(plugin);
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onGlobalChat(final AsyncPlayerChatEvent evt) {
    	Player p = evt.getPlayer();
    	String teamName = getTeamName(p);
    	if (teamName != null) {
    		String origMsg = evt.getMessage();
    		ChatColor color = getChatColor(teamName);
    		if (ToggleCommands.team_chat) {
    			// Cancelling stops the normal broadcast; the message then goes only to listed
    			// teammates who are online, and offline names are skipped.
    			evt.setCancelled(true);
    			String newMsg = color + " [ " + p.getName() + " ] " + ChatColor.WHITE + origMsg;
    			ArrayList<String> teammates = chat.getTeamMembers(teamName);
    			if (!(teammates.isEmpty())) {
    				for (String teammate : teammates) {
    					Player toSend;
    					if ((toSend = Bukkit.getPlayer(teammate)) != null) {
    						toSend.sendMessage(newMsg);
    					}
    				}
    			}
    		} else {
    			String newMsg = color + " [ " + teamName + " ] " + ChatColor.WHITE + origMsg;
    			evt.setMessage(newMsg);
    		}
    	}
    }
    
    private String getTeamName(Player p) {
		Map<String, ArrayList<String>> playerLists = chat.getChatList();
		Collection<String> teamNames = playerLists.keySet();
		
		for (String team : teamNames) {
			// Teams are checked in the map's iteration order, and the first whose list contains
			// the exact name wins.
			if (playerLists.get(team).contains(p.getName())) {
				return team;
			}
		}
    	return null;
    }
    
    private ChatColor getChatColor(String teamName) {
    	Map<String, ChatColor> chatColors = chat.getChatColors();
    	ChatColor color = chatColors.get(teamName);
    	// A team with no colour entry is shown in white.
    	if (color != null) {
    		return color;
    	} else
    		return ChatColor.WHITE;
    }
}
