/*
 * Persistence entity mapped to the table "player". Each row holds a generated key, a required
 * player name, a signed-in flag and an optional many-to-one link to a Teams row. The commands set
 * or clear that link to put a player on or off a team.
 */
package com.dalladex.bukkit.db;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "player")
public class PlayerList {
	
	/**
	 * The key value is generated by the persistence provider when a new row is saved.
	 */
	@Id
	@GeneratedValue
	@Column(name = "PLAYER_LIST_ID")
	private int id;
	
	@Column(name = "PLAYER_NAME", nullable = false)
	private String playerName;
	
	@Column(name = "SIGNED_IN")
	private boolean signedIn;
	
	/**
	 * A null value means no team, and the commands treat a non-null value as current membership.
	 */
	@ManyToOne
	Teams team;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public void setSignedIn(boolean signedIn) {
		this.signedIn = signedIn;
	}

	public Teams getTeam() {
		return team;
	}

	public void setTeam(Teams team) {
		this.team = team;
	}
}
