/* Stand-in for the host (Bukkit API): something in the world that can hit or be hit. */
package org.bukkit.entity;

public interface Entity {
}
