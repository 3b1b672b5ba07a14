/*
 * Tests team commands, team chat and name tags through console lines, and in the last test calls
 * the CommandDefault lookups directly on the database those commands filled. Tags come from the "X
 * sees Y as" lines, and assertLastTag keeps the last one per pair.
 */
package com.dalladex.bukkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalladex.bukkit.commands.CommandDefault;
import com.dalladex.bukkit.commands.FindBaseCommand;
import com.dalladex.bukkit.db.Teams;

import org.bukkit.Bukkit;
import org.junit.Test;

/** Teams, their members, colours, chat and name tags. */
public class TeamsTest extends ServerTestBase {
	private static final String C = "\u00A7";

	@Test
	public void createTeamRefusesATakenNameInAnyCase() {
		// "red" differs from Red only in case and is still refused; no argument brings the usage
		// line.
		assertPrinted(run("/CreateTeam Red", "/CreateTeam red", "/CreateTeam"), "[to console] Team Red created successfully!",
				"[to console] Name already exists!", "[to console] /CreateTeam <team>");
	}

	@Test
	public void displayTeamsListsEachTeamInItsColourAndATeamWithNoColour() {
		assertPrinted(run("/DisplayTeams"), "[to console] No teams to list...");
		// Blue coloured blue shows as §9; Red, never coloured, shows as white §f.
		String out = run("/CreateTeam Red", "/CreateTeam Blue", "/SetTeamColor Blue blue", "/DisplayTeams");
		assertPrinted(out, "[to console] Existing teams: ", "[to console] 1. " + C + "fRed", "[to console] 2. " + C + "9Blue");
	}

	@Test
	public void addToTeamJoinsTheRosterAndMarksTheTag() {
		// With team chat on, Alice's message goes only to her team, which here is herself, in
		// white since Red has no colour; Bob, joining later, still sees her tag in white.
		String out = run("join Alice", "/CreateTeam Red", "/AddToTeam Red Alice", "/ToggleTeamChat", "join Bob", "Alice say hi");
		assertPrinted(out, "[to console] Alice has been added to team Red.", "[to Alice] " + C + "f [ Alice ] " + C + "fhi");
		assertNotPrinted(out, "[to Bob]");
		assertLastTag(out, "Bob", "Alice", C + "fAlice");
		// Failures in turn: Zed is not online, Blue does not exist, Alice already belongs to Red,
		// and the missing name gives usage.
		out = run("/AddToTeam Red Zed", "/AddToTeam Blue Bob", "/AddToTeam Red Alice", "/AddToTeam Red");
		assertPrinted(out, "[to console] Zed is not currently online, or may have been spelt wrong. You would know, not me...",
				"[to console] Team Blue does not exist...", "[to console] You are already part of team Red. Leave this team first!!!",
				"[to console] /AddToTeam <team> <player>");
	}

	@Test
	public void removeFromTeamAndLeaveTeamTakeThePlayerOffTheTeam() {
		// Repeat removals find no team and a console /LeaveTeam draws usage; teamless Alice then
		// chats publicly although team chat is on.
		String out = run("join Alice", "join Bob", "/CreateTeam Red", "/AddToTeam Red Alice", "/AddToTeam Red Bob",
				"/RemoveFromTeam Alice", "/RemoveFromTeam Alice", "Bob /LeaveTeam", "Bob /LeaveTeam", "/LeaveTeam",
				"/ToggleTeamChat", "Alice say hi");
		assertPrinted(out, "[to console] Player Alice has been removed from Red", "[to console] Alice is not part of a team.",
				"[to Bob] Player Bob has been removed from Red", "[to Bob] Bob is not part of a team.",
				"[to console] /LeaveTeam (players only)", "[to Bob] <Alice> hi");
	}

	@Test
	public void removeTeamLeavesItsMembersWithNoTeamEvenWithABase() {
		// Red is deleted even with a base set, and Alice is left teamless, so her chat stays
		// public.
		String out = run("join Alice", "op Alice", "/CreateTeam Red", "/AddToTeam Red Alice", "Alice /SetBase",
				"/RemoveTeam Red", "/DisplayTeams", "Alice /ListTeamMembers", "/ToggleTeamChat", "Alice say hi",
				"/RemoveTeam Blue");
		assertPrinted(out, "[to console] Red was deleted successfully.", "[to console] No teams to list...",
				"[to Alice] You are not on a team...", "[to Alice] <Alice> hi", "[to console] The team Blue does not exist.");
	}

	@Test
	public void setTeamColorColoursTheChatAndTheTagsOfItsMembers() {
		// Setting Red to red gives Alice's chat prefix §c; removing her later drops the colour
		// from her tag for a newcomer.
		String out = run("join Alice", "/CreateTeam Red", "/AddToTeam Red Alice", "/SetTeamColor Red red", "join Bob",
				"Alice say hi", "/SetTeamColor Blue red", "join Carol", "join Dave");
		assertPrinted(out, "[to console] Red now has the chat color red", "[to Bob] <Alice> " + C + "c [ Red ] " + C + "fhi",
				"[to console] There is no team Blue");
		// players who see Alice after her tag was first sent see the colour too
		assertLastTag(out, "Bob", "Alice", C + "cAlice");
		assertLastTag(out, "Carol", "Alice", C + "cAlice");
		assertLastTag(out, "Dave", "Alice", C + "cAlice");
		assertLastTag(run("/RemoveFromTeam Alice", "join Eve"), "Eve", "Alice", "Alice");
	}

	@Test
	public void listTeamMembersShowsWhoIsSignedInFromLoginAndQuit() {
		// §a marks a member online and §c offline; quit and join switch the mark.
		String out = run("join Alice", "join Bob", "/CreateTeam Red", "/AddToTeam Red Alice", "/AddToTeam Red Bob",
				"quit Bob", "Alice /ListTeamMembers");
		assertPrinted(out, "[to Alice] TEAM: Red", "[to Alice] 1. Alice" + C + "a -- Online", "[to Alice] 2. Bob" + C + "c -- Offline");
		assertPrinted(run("join Bob", "Alice /ListTeamMembers"), "[to Alice] 2. Bob" + C + "a -- Online");
		assertPrinted(run("join Carol", "Carol /ListTeamMembers", "/ListTeamMembers"), "[to Carol] You are not on a team...",
				"[to console] This command cannot be used by the console...");
	}

	@Test
	public void teamChatGoesToTeamMatesOnlyWhenOnAndCarriesThePrefixWhenOff() {
		// Team chat on: Bob gets Alice's team-format message, Carol gets nothing coloured, and
		// teamless Carol still chats to all. Off: Alice's public line carries her team prefix.
		String out = run("join Alice", "join Bob", "join Carol", "/CreateTeam Red", "/AddToTeam Red Alice",
				"/AddToTeam Red Bob", "/ToggleTeamChat", "Alice say hi", "Carol say hey");
		assertPrinted(out, "[to Bob] " + C + "f [ Alice ] " + C + "fhi", "[to Alice] <Carol> hey");
		assertNotPrinted(out, "[to Carol] " + C);
		assertPrinted(run("/ToggleTeamChat", "Alice say hi"), "[to Carol] <Alice> " + C + "f [ Red ] " + C + "fhi");
	}

	@Test
	public void commandDefaultLookUpsFindTheirRows() {
		// Lookups ignore case, RED and alice; the base is found by Red's id, and Blue, which has
		// none, gives null.
		run("join Alice", "op Alice", "/CreateTeam Red", "/CreateTeam Blue", "/AddToTeam Red Alice", "Alice /SetBase");
		CommandDefault lookUp = new FindBaseCommand(Bukkit.getPluginManager().getPlugin("TWCP"));
		Teams red = lookUp.getTeamClass("RED");
		assertEquals("Red", red.getTeamName());
		assertEquals("Red", lookUp.getPlayerClass("alice").getTeam().getTeamName());
		assertEquals("world", lookUp.getBaseClass(red.getId()).getWorld());
		assertNull(lookUp.getBaseClass(lookUp.getTeamClass("Blue").getId()));
	}
}
