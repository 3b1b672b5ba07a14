/*
 * Persistence mapping of a team's base, one row of table base: a point as three doubles plus the
 * world's name, linked one-to-one to a Teams row through teamID, which makes this the owning side
 * of that link. BASE_ID is generated on insert, so it reads 0 until the row is saved; WORLD is
 * declared not null.
 */
package com.dalladex.bukkit.db;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "base")
public class Base {
	
	@Id
	@GeneratedValue
	@Column(name = "BASE_ID")
	private int id;
	
	@Column(name = "X")
	private double x;
	
	@Column(name = "Y")
	private double y;
	
	@Column(name = "Z")
	private double z;
	
	@Column(name = "WORLD", nullable = false)
	private String world;
	
	// CommandDefault.getBaseClass looks a base up by this column
	@OneToOne
	@JoinColumn(name = "teamID")
	private Teams team;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public double getZ() {
		return z;
	}

	public void setZ(double z) {
		this.z = z;
	}

	public String getWorld() {
		return world;
	}

	public void setWorld(String world) {
		this.world = world;
	}

	public Teams getTeam() {
		return team;
	}

	public void setTeam(Teams team) {
		this.team = team;
	}
}
