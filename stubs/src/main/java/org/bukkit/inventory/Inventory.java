/* Stand-in for the host (Bukkit API): the items a chest holds. */
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	private ItemStack[] contents = new ItemStack[0];

	public void setContents(ItemStack[] items) {
		contents = items.clone();
	}

	@Override
	public String toString() {
		return Arrays.toString(contents);
	}
}
