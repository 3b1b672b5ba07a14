/*
 * Declares server helper operations: messaging, looking up and renaming players, logging at a
 * StandardizedCommands level, converting Locations to and from lists and coordinate text, and
 * parsing chat colors and flag materials.
 */
package com.dalladex.interfaces;

import com.dalladex.bukkit.commands.StandardizedCommands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public interface StandardizableCommands {
    
    public void broadcast(String killer);

    public String strip(String key);

    public Player[] onlineList();

    public void sendToPlayer(Player player, String text);

    public Player getPlayer(String key);

    public void setPlayerName(Player player, String name);

    public void log(StandardizedCommands.LogState state, String message);
    
    public List<Double> location(Location l);

    /**
     * This overload runs the other way from the one above, building a Location from a list of
     * strings.
     */
    public Location location(ArrayList<String> str);

    public String coordinates(Location l, String form);
    
    public ChatColor parseColor(String s);

    public Material parseFlag(String string);
}
