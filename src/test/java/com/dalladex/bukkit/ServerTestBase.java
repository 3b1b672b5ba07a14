package com.dalladex.bukkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Starts the stand-in server with TWCP in a new folder, types console lines and reads what was printed. */
public abstract class ServerTestBase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private PrintStream original;
	private Server server;
	private boolean running;

	/** What the last start printed. */
	protected String startLog;

	/** A start; called again after a stop, a new start in the same folder. */
	@Before
	public void start() {
		if (original == null) {
			original = System.out;
			System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		}
		printed.reset();
		server = new Server(folder.getRoot());
		server.enable();
		running = true;
		startLog = printed.toString(StandardCharsets.UTF_8);
	}

	@After
	public void stop() {
		if (running) {
			server.console("stop");
		}
		System.setOut(original);
	}

	/** Types the lines at the console and returns what they printed. */
	protected String run(String... lines) {
		printed.reset();
		for (String line : lines) {
			running = server.console(line);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	protected static void assertPrinted(String out, String... lines) {
		List<String> printedLines = Arrays.asList(out.split("\n"));
		for (String line : lines) {
			assertTrue("expected \"" + line + "\" in:\n" + out, printedLines.contains(line));
		}
	}

	/** The tag that the observer saw last for the named player. */
	protected static void assertLastTag(String out, String observer, String named, String tag) {
		String seen = null;
		for (String line : out.split("\n")) {
			if (line.startsWith(observer + " sees " + named + " as ")) {
				seen = line.substring((observer + " sees " + named + " as ").length());
			}
		}
		assertEquals(out, tag, seen);
	}

	protected static void assertNotPrinted(String out, String text) {
		assertFalse("did not expect \"" + text + "\" in:\n" + out, out.contains(text));
	}
}
