/* Stand-in for the host (Bukkit API): what a block holds beside its type. */
package org.bukkit.block;

public class BlockState {
}
