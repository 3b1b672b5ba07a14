/* Stand-in for the host (Bukkit API): an event that the server fires at the plug-in's listeners; any may be cancelled. */
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
