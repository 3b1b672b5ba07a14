/*
 * Stand-in for the host: a plain server that does the Bukkit server's part for one plug-in. It reads
 * plugin.yml, creates the main class, enables it, and then takes console lines (see README): players
 * join, quit, move, chat, hit, shoot, break blocks and run commands, and what anyone is sent is printed.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.kitteh.tag.TagAPI;

public class Server {
	private static final Logger EBEAN_LOG = Logger.getLogger("com.avaje");
	private final File root;
	private final Logger logger = Logger.getLogger("Minecraft");
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final List<Player> online = new ArrayList<Player>();
	private JavaPlugin plugin;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("[to console] " + message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean isOp() {
			return true;
		}
	};

	/** A server whose plug-ins keep their data under root/plugins. */
	public Server(File root) {
		this.root = root;
		Bukkit.setServer(this);
		Logger top = Logger.getLogger("");
		for (Handler h : top.getHandlers()) {
			top.removeHandler(h);
		}
		top.addHandler(new Handler() {
			public void publish(LogRecord r) {
				System.out.println("[" + r.getLoggerName() + "] " + new SimpleFormatter().formatMessage(r));
				if (r.getThrown() != null) {
					r.getThrown().printStackTrace(System.out);
				}
			}

			public void flush() {
			}

			public void close() {
			}
		});
		EBEAN_LOG.setLevel(Level.SEVERE);
	}

	public static void main(String[] args) throws IOException {
		Server server = new Server(new File("."));
		server.enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		do {
			line = in.readLine();
		} while (server.console(line == null ? "stop" : line));
	}

	/** Creates the main class that plugin.yml names, hands it its parts, and enables it. */
	public void enable() {
		// Reads only the plugin.yml on the class path and starts that one plug-in, whereas Bukkit
		// loads every plug-in jar in the plugins folder.
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
		try {
			plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create " + description.getMain(), e);
		}
		plugin.init(this, description, new File(root, "plugins/" + description.getName()));
		pluginManager.setPlugin(plugin);
		plugin.onEnable();
	}

	public void disable() {
		plugin.onDisable();
		plugin.close();
		pluginManager.setPlugin(null);
		plugin = null;
	}

	/** Does what one console line says; false after stop. */
	public boolean console(String line) {
		String[] w = line.trim().split(" +");
		switch (w[0]) {
		case "":
			return true;
		case "stop":
			disable();
			return false;
		case "reload":
			disable();
			enable();
			return true;
		case "join":
			join(w[1]);
			return true;
		case "look":
			Block b = world.getBlockAt(location(w, 1));
			System.out.println(b.getType() + (b.getState() instanceof Chest c ? " " + c.getInventory() : ""));
			return true;
		}
		if (w[0].startsWith("/")) {
			dispatch(console, line.trim().substring(1));
			return true;
		}
		boolean verbFirst = List.of("quit", "op", "who").contains(w[0]);
		Player p = w.length < 2 ? null : getPlayerExact(w[verbFirst ? 1 : 0]);
		if (p == null) {
			System.out.println("No such player online: " + line);
			return true;
		}
		String rest = w.length > 2 ? line.trim().split(" +", 3)[2] : "";
		switch (verbFirst ? w[0] : w[1]) {
		case "quit":
			pluginManager.callEvent(new PlayerQuitEvent(p));
			online.remove(p);
			break;
		case "op":
			p.setOp(true);
			break;
		case "who":
			System.out.println(p.getName() + ": health " + p.getHealth() + "/" + p.getMaxHealth() + ", food " + p.getFoodLevel() + ", at " + p.getLocation());
			break;
		case "goto":
			p.teleport(location(w, 2));
			break;
		case "say":
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(p, rest);
			pluginManager.callEvent(chat);
			if (!chat.isCancelled()) {
				// Sends to every online player as "<name> message"; Bukkit sends to the event's
				// recipients using the event's format.
				for (Player to : getOnlinePlayers()) {
					to.sendMessage("<" + p.getName() + "> " + chat.getMessage());
				}
			}
			break;
		case "hit":
			hit(p, getPlayerExact(w[2]));
			break;
		case "shoot":
			hit((Projectile) () -> p, getPlayerExact(w[2]));
			break;
		case "break":
			BlockBreakEvent breaking = new BlockBreakEvent(world.getBlockAt(location(w, 2)), p);
			pluginManager.callEvent(breaking);
			if (!breaking.isCancelled()) {
				breaking.getBlock().setType(Material.AIR);
			}
			break;
		default:
			if (w[1].startsWith("/")) {
				dispatch(p, line.trim().split(" +", 2)[1].substring(1));
			} else {
				System.out.println("Unknown console line: " + line);
			}
		}
		return true;
	}

	private Location location(String[] w, int from) {
		return new Location(world, Double.parseDouble(w[from]), Double.parseDouble(w[from + 1]), Double.parseDouble(w[from + 2]));
	}

	private void join(String name) {
		Player p = players.computeIfAbsent(name, n -> new Player(n, world.getSpawnLocation()));
		p.teleport(world.getSpawnLocation());
		// Only PlayerLoginEvent is fired; Bukkit fires PlayerJoinEvent after it, which never
		// happens here.
		pluginManager.callEvent(new PlayerLoginEvent(p));
		online.add(p);
		for (Player other : getOnlinePlayers()) {
			if (other != p) {
				TagAPI.sendTag(other, p);
				TagAPI.sendTag(p, other);
			}
		}
	}

	private void hit(Entity attacker, Player victim) {
		if (victim == null) {
			System.out.println("No such player online");
			return;
		}
		EntityDamageByEntityEvent damage = new EntityDamageByEntityEvent(attacker, victim);
		pluginManager.callEvent(damage);
		if (damage.isCancelled()) {
			return;
		}
		// A fixed 5 health per hit; in Bukkit the damage amount comes from the attack and the
		// event.
		victim.setHealth(Math.max(0, victim.getHealth() - 5));
		if (victim.getHealth() == 0) {
			pluginManager.callEvent(new PlayerDeathEvent(victim));
			PlayerRespawnEvent respawn = new PlayerRespawnEvent(victim, world.getSpawnLocation());
			pluginManager.callEvent(respawn);
			victim.teleport(respawn.getRespawnLocation());
			victim.setHealth(victim.getMaxHealth());
		}
	}

	/** Runs a typed command; an exception tells the sender and goes to the log. */
	private void dispatch(CommandSender sender, String typed) {
		String[] words = typed.trim().split(" +");
		Command command = plugin == null ? null : plugin.getCommand(words[0]);
		try {
			if (command == null || !command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage("Unknown command: " + words[0]);
			}
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			logger.log(Level.SEVERE, "Exception executing command '" + typed + "'", e);
		}
	}

	/**
	 * Prints the message once and returns nothing; Bukkit sends it to each permitted player and
	 * returns how many received it.
	 */
	public void broadcastMessage(String message) {
		System.out.println("[broadcast] " + message);
	}

	public Player[] getOnlinePlayers() {
		return online.toArray(new Player[0]);
	}

	public Player getPlayerExact(String name) {
		for (Player p : online) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
