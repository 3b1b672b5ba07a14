/*
 * Types console lines into a fresh server for each test and matches the printed lines. Output is
 * captured per run call, so each assertion sees only that call's lines. Lines marked [to Name]
 * went to one receiver and [broadcast] to all, and who lines give health, food and place. Saved
 * switches are read from config.yml after stop.
 */
package com.dalladex.bukkit;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Bases, healing, the jail, the game switches and the guards. */
public class GameTest extends ServerTestBase {
	/**
	 * The section sign that begins a chat colour code: C + "f" is white and C + "c" is red.
	 */
	private static final String C = "\u00A7";

	private String config() throws Exception {
		return Files.readString(new File(folder.getRoot(), "plugins/TWCP/config.yml").toPath());
	}

	@Test
	public void setBaseStoresWhereThePlayerStandsAndReplacesTheOldBase() {
		// The second /SetBase replaces the first, so /FindBase reports 10.5, 70, -20.25; whole
		// values print as 70.0 because coordinates are doubles.
		String out = run("join Alice", "join Bob", "op Alice", "op Bob", "/CreateTeam Red", "/AddToTeam Red Alice",
				"Alice goto 1 2 3", "Alice /SetBase", "Alice goto 10.5 70 -20.25", "Alice /SetBase", "Alice /FindBase");
		assertPrinted(out, "[to Alice] Base location set to: ", "[to Alice] TEAM: " + C + "fRed" + C + "f :: BASE COORDINATES: ",
				"[to Alice] X: 10.5", "[to Alice] Y: 70.0", "[to Alice] Z: -20.25");
		assertNotPrinted(out, "Exception");
		out = run("Bob /SetBase", "join Carol", "Carol /SetBase", "/SetBase");
		assertPrinted(out, "[to Bob] You must be on a team to use this command",
				"[to Carol] " + C + "cYou do not have permission to do this command", "[to console] /SetBase (players only)");
	}

	@Test
	public void findBaseAndTeleportToBaseAnswerEachCase() {
		String out = run("join Alice", "join Bob", "op Alice", "/CreateTeam Red", "/AddToTeam Red Alice",
				"Alice /TeleportToBase", "Alice goto 7 80 9", "Alice /SetBase", "Alice goto 0 0 0", "Alice /TeleportToBase",
				"who Alice", "Bob /FindBase", "Bob /TeleportToBase", "/FindBase");
		assertPrinted(out, "[to Alice] You need to set a base before teleporting to it!",
				"Alice: health 20/20, food 20, at world 7.0 80.0 9.0",
				"[to Bob] You are not on a team, so you do not have a base yet!!!",
				"[to Bob] You need to be on a team to use this command.",
				"[to console] This command cannot be used from the console.");
	}

	@Test
	public void healTeamRestoresItsOnlineMembers() {
		// Bob's hit takes Alice from 20 to 15; "/HealTeam red" still heals team Red, so team names
		// match regardless of case.
		String out = run("join Alice", "join Bob", "/CreateTeam Red", "/AddToTeam Red Alice", "Bob hit Alice", "who Alice",
				"/HealTeam red", "who Alice", "/HealTeam");
		assertPrinted(out, "Alice: health 15/20, food 20, at world 0.0 64.0 0.0",
				"Alice: health 20/20, food 20, at world 0.0 64.0 0.0", "[to console] /HealTeam <team>");
	}

	@Test
	public void setJailNeedsThePermissionAndSavesTheJail() throws Exception {
		// The broadcast shows whole numbers, 5 70 -5, while config.yml keeps 5.5, 70.0, -5.0 once
		// stop has saved it.
		String out = run("join Alice", "join Bob", "op Alice", "Alice goto 5.5 70 -5", "Alice /SetJail", "Bob /SetJail", "stop");
		assertPrinted(out, "[broadcast] The new Jail location has been set to: [ 5 70 -5 ]",
				"[to Bob] /SetJail (players with TWCP.setjail)");
		assertTrue(config(), config().contains("jail:\n  world: world\n  coordinates:\n  - 5.5\n  - 70.0\n  - -5.0"));
	}

	@Test
	public void togglesFlipBroadcastAndStoreTheirSwitch() throws Exception {
		// Every switch starts false, so one toggle each sets all three; two more CTF toggles bring
		// it back to true. A true team-killing switch is announced as Team Killing OFF.
		String out = run("/ToggleTeamChat", "/ToggleTeamKilling", "/ToggleCTF");
		assertPrinted(out, "[broadcast] Team Chat is now ON", "[broadcast] Team Killing is now OFF", "[broadcast] CTF Mode Enabled");
		out = run("/ToggleCTF", "/ToggleCTF", "stop");
		assertPrinted(out, "[broadcast] CTF Mode Disabled", "[broadcast] CTF Mode Enabled");
		assertTrue(config(), config().contains("features:\n  chat: true\n  team-killing: true\n  ctf: true"));
	}

	@Test
	public void startGameAndEndGameSwitchProtectionChatAndJailTogether() throws Exception {
		// Carol's four hits take Bob through 15, 10, 5 to 0, so he dies, respawns at the jail, 5
		// 70 5, with full health and leaves the alive list. Meanwhile Bob's hit on team-mate Alice
		// is blocked and Alice's chat never reaches Carol.
		String out = run("join Alice", "join Bob", "join Carol", "op Alice", "/CreateTeam Red", "/CreateTeam Blue",
				"/AddToTeam Red Alice", "/AddToTeam Red Bob", "/AddToTeam Blue Carol", "Alice goto 5 70 5", "Alice /SetJail",
				"reload", "/StartGame", "Bob hit Alice", "Alice say hi", "Carol hit Bob", "Carol hit Bob", "Carol hit Bob",
				"Carol hit Bob", "who Alice", "who Bob");
		assertPrinted(out, "[broadcast] Tribal-Warz Mode Enabled!", "[to Alice] The players still alive are: ",
				"[to Carol] Alice", "[to Carol] Carol", "Alice: health 20/20, food 20, at world 5.0 70.0 5.0",
				"Bob: health 20/20, food 20, at world 5.0 70.0 5.0");
		assertNotPrinted(out, "[to Carol] <");
		assertNotPrinted(out, "[to Carol] Bob");
		// After /EndGame the same hits send Bob to the world spawn, 0 64 0, and team-mates can
		// hurt each other again, 20 to 15.
		out = run("/EndGame", "Carol hit Bob", "Carol hit Bob", "Carol hit Bob", "Carol hit Bob", "Bob hit Alice",
				"who Alice", "who Bob", "stop");
		assertPrinted(out, "[broadcast] Tribal-Warz Mode Disabled!", "Alice: health 15/20, food 20, at world 5.0 70.0 5.0",
				"Bob: health 20/20, food 20, at world 0.0 64.0 0.0");
		assertTrue(config(), config().contains("features:\n  chat: false\n  team-killing: false\n  ctf: false"));
	}

	@Test
	public void teamKillingProtectionStopsOnlyHitsBetweenTeamMates() {
		// Toggled once, the switch blocks Bob's hit and his shot on team-mate Alice but not
		// Carol's hit (20 to 15); toggled back, Bob's hit lands (15 to 10).
		String out = run("join Alice", "join Bob", "join Carol", "/CreateTeam Red", "/AddToTeam Red Alice",
				"/AddToTeam Red Bob", "/ToggleTeamKilling", "Bob hit Alice", "Bob shoot Alice", "Carol hit Alice", "who Alice",
				"/ToggleTeamKilling", "Bob hit Alice", "who Alice");
		assertPrinted(out, "Alice: health 15/20, food 20, at world 0.0 64.0 0.0",
				"Alice: health 10/20, food 20, at world 0.0 64.0 0.0");
	}

	@Test
	public void gameChangerFillsAChestForGameAdminsOnly() {
		// The refused Alice leaves the spot as STONE; the console's call places the chest, and
		// look cuts the broadcast fractions down to whole blocks.
		String out = run("join Alice", "Alice /GameChanger", "look 382 100 -893", "/GameChanger", "look 382 100 -893");
		assertPrinted(out, "[to Alice] You must be a game admin to use this command!", "STONE",
				"[broadcast] A Game Changing Chest has appeared at [ 382.77257 ,100.614 ,-893.31331 ]",
				"CHEST [DIAMOND_CHESTPLATE x1, DIAMOND_BOOTS x1, DIAMOND_HELMET x1, DIAMOND_LEGGINGS x1, DIAMOND_SWORD x1, "
						+ "CHAINMAIL_BOOTS x1, CHAINMAIL_CHESTPLATE x1, CHAINMAIL_HELMET x1, CHAINMAIL_LEGGINGS x1, CAKE x3]");
	}

	@Test
	public void membersOfNonGriefCannotBreakBlocks() {
		// Unset blocks are STONE and a break leaves AIR, so the output must end with Alice's
		// refused break and then Bob's allowed one.
		String out = run("join Alice", "join Bob", "/CreateTeam NonGrief", "/CreateTeam Red", "/AddToTeam NonGrief Alice",
				"/AddToTeam Red Bob", "Alice break 1 2 3", "look 1 2 3", "Bob break 1 2 3", "look 1 2 3");
		assertTrue(out, out.endsWith("STONE\nAIR\n"));
	}
}
