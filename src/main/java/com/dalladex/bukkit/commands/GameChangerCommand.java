/*
 * Handles a command that, for senders holding the TWCP.gamechanger permission, turns one fixed
 * block in the world named "world" into a chest, fills it with diamond and chainmail gear plus
 * cake, and announces the spot to every player; other senders only get a refusal message.
 */
package com.dalladex.bukkit.commands;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class GameChangerCommand extends CommandDefault {

	public GameChangerCommand(JavaPlugin plugin) {
		super(plugin);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {

		// Both branches return true, so Bukkit never shows the command's usage text.
		if (sender.hasPermission("TWCP.gamechanger")) {

			// Game Changing Items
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
			// Only stack with more than one item: three cakes share a single slot.
			cake.setAmount(3);

			// Add everything to an array
			ItemStack[] items = { dchest, dboots, dhelm, dlegs, dsword, cboots,
					cchest, chelm, clegs, cake };
		
			// Generate chest at a hardcoded location & fill with items
			Location gcl = new Location(Bukkit.getWorld("world"), 382.77257, 100.614, -893.31331);
			// getBlockAt floors each coordinate, so this picks block 382, 100, -894, since
			// -893.31331 floors down to -894.
			Block b = Bukkit.getServer().getWorld("world").getBlockAt(gcl);
			b.setType(Material.CHEST);
			// The cast relies on setType having just made this block a chest.
			Chest chest = (Chest) b.getState();
			// The ten stacks fill the first ten slots in array order.
			chest.getInventory().setContents(items);
			// Prints the unrounded double coordinates, not the block coordinates chosen above.
			Bukkit.broadcastMessage("A Game Changing Chest has appeared at [ "
					+ gcl.getX() + " ," + gcl.getY() + " ," + gcl.getZ() + " ]");
			return true;
		} else
			sender.sendMessage("You must be a game admin to use this command!");
		return true;
	}
}
