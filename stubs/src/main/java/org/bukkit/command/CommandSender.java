/* Stand-in for the host (Bukkit API): a player or the console. An operator has every permission. */
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	String getName();

	boolean isOp();

	default boolean hasPermission(String permission) {
		return isOp();
	}
}
