/*
 * Persistence mapping of a team in table teams, keyed by a generated TEAM_ID, with a required name
 * and a colour that may be null. Both relations are inverse sides named by mappedBy, so the team
 * field on PlayerList and on Base holds each link and decides what is stored.
 */
package com.dalladex.bukkit.db;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "teams")
public class Teams {
	
	@Id
	@GeneratedValue
	@Column(name = "TEAM_ID")
	private int id;
	
	@Column(name = "TEAM_NAME", nullable = false)
	private String teamName;
	
	@Column(name = "TEAM_COLOR")
	private String teamColor;
	
	/**
	 * Filled from the PlayerList rows whose team points here; adding to this set alone changes no
	 * row.
	 */
	@OneToMany(mappedBy = "team")
	private Set<PlayerList> players;
	
	// A team's base goes with the team when the team is deleted
	@OneToOne(mappedBy = "team", cascade = CascadeType.REMOVE)
	private Base base;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getTeamColor() {
		return teamColor;
	}

	public void setTeamColor(String teamColor) {
		this.teamColor = teamColor;
	}

	public Set<PlayerList> getPlayers() {
		return players;
	}

	public void setPlayers(Set<PlayerList> players) {
		this.players = players;
	}

	public Base getBase() {
		return base;
	}

	public void setBase(Base base) {
		this.base = base;
	}
}
