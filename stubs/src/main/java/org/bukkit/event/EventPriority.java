/* Stand-in for the host (Bukkit API): handlers run from LOWEST to MONITOR. */
package org.bukkit.event;

public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
