/* Stand-in for the host (Bukkit API): a player of the stand-in server; what it is sent is printed. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender, Entity {
	private final String name;
	private Location location;
	private boolean op;
	private int health = 20;
	private int foodLevel = 20;
	private String displayName;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	public void sendMessage(String[] messages) {
		for (String message : messages) {
			sendMessage(message);
		}
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		location = to;
		return true;
	}

	public int getMaxHealth() {
		return 20;
	}

	public int getHealth() {
		return health;
	}

	/**
	 * No range check here, unlike Bukkit, which throws IllegalArgumentException for health below 0
	 * or above the maximum, fixed at 20 in this stub.
	 */
	public void setHealth(int health) {
		this.health = health;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public String getDisplayName() {
		return displayName == null ? name : displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getCustomName() {
		return null;
	}
}
