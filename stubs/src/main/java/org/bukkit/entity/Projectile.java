/* Stand-in for the host (Bukkit API): an arrow or other shot, which hits on behalf of its shooter. */
package org.bukkit.entity;

public interface Projectile extends Entity {
	Entity getShooter();
}
