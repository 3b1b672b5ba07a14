/*
 * Checks that a restart keeps state: the first start installs the database, and after stop a
 * second start() in the same folder must find teams, the jail and the switches again, while
 * players have to join anew.
 */
package com.dalladex.bukkit;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The first start installs the tables; a later start finds teams, jail and switches again. */
public class StartTest extends ServerTestBase {

	@Test
	public void secondStartKeepsTeamsJailAndSwitchesAndSignsEveryoneOut() throws Exception {
		assertPrinted(startLog, "[TWCP] Installing database for TWCP due to first time use.", "[TWCP] Team Chat is OFF");
		String out = run("join Alice", "join Bob", "op Alice", "/CreateTeam Red", "/AddToTeam Red Alice",
				"/AddToTeam Red Bob", "Alice goto 5 70 5", "Alice /SetJail", "/ToggleTeamChat", "stop");
		assertPrinted(out, "[to console] Team Red created successfully!", "[broadcast] Team Chat is now ON");
		String config = Files.readString(new File(folder.getRoot(), "plugins/TWCP/config.yml").toPath());
		assertTrue(config, config.contains("chat: true") && config.contains("world: world"));

		// Same temporary folder, so neither the install message nor the default-jail message may
		// appear in this start's log.
		start();
		assertPrinted(startLog, "[TWCP] Team Chat is ON", "[TWCP] Tribal Wars Plugin Enabled!");
		assertNotPrinted(startLog, "Installing database");
		assertNotPrinted(startLog, "Setting jail to default");
		// Bob never rejoins and is listed Offline; chat stayed ON, so Alice's message goes to her
		// team; Carol's four hits kill Alice, who respawns at the kept jail.
		out = run("join Alice", "Alice /ListTeamMembers", "/DisplayTeams", "Alice say hi", "/StartGame", "join Carol",
				"Carol hit Alice", "Carol hit Alice", "Carol hit Alice", "Carol hit Alice", "who Alice");
		assertPrinted(out, "[to Alice] 1. Alice\u00A7a -- Online", "[to Alice] 2. Bob\u00A7c -- Offline",
				"[to console] 1. \u00A7fRed", "[to Alice] \u00A7f [ Alice ] \u00A7fhi",
				"Alice: health 20/20, food 20, at world 5.0 70.0 5.0");
	}

	@Test
	public void everyCommandOfPluginYmlHasAnExecutor() {
		// Unknown command is printed only when no command or executor matches, so odd arguments
		// that fail or draw usage still pass.
		for (String command : new String[] { "AddToTeam", "CreateTeam", "DisplayTeams", "FindBase", "HealTeam",
				"ListTeamMembers", "RemoveFromTeam", "RemoveTeam", "LeaveTeam", "SetBase", "TeleportToBase",
				"SetTeamColor", "SetJail", "ToggleTeamChat", "ToggleTeamKilling", "StartGame", "EndGame",
				"ToggleCTF", "GameChanger" }) {
			assertNotPrinted(run("/" + command + " x y z"), "Unknown command");
		}
	}
}
