/*
 * Stand-in for the host (Bukkit API): the base of a plug-in. The stand-in server hands it its data
 * folder, its description and commands from plugin.yml, its config.yml, and an Ebean server over an
 * H2 file in the data folder that holds the classes of getDatabaseClasses().
 */
package org.bukkit.plugin.java;

import com.avaje.ebean.EbeanServer;
import com.avaje.ebean.EbeanServerFactory;
import com.avaje.ebean.config.ServerConfig;
import com.avaje.ebean.config.dbplatform.H2Platform;
import com.avaje.ebeaninternal.api.SpiEbeanServer;
import com.avaje.ebeaninternal.server.ddl.DdlGenerator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.h2.jdbcx.JdbcConnectionPool;

public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private Logger logger;
	private FileConfiguration config;
	private JdbcConnectionPool pool;
	private EbeanServer database;
	private final Map<String, Command> commands = new HashMap<String, Command>();

	/** Called by the server once, before onEnable. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		dataFolder.mkdirs();
		logger = Logger.getLogger(description.getName());
		description.getCommands().forEach((name, usage) -> commands.put(name.toLowerCase(), new Command(name, usage)));
		if (description.isDatabaseEnabled()) {
			pool = JdbcConnectionPool.create("jdbc:h2:" + new File(dataFolder, description.getName()).getAbsolutePath(), "sa", "");
			ServerConfig sc = new ServerConfig();
			sc.setName(description.getName());
			sc.setDataSource(pool);
			sc.setDatabasePlatform(new H2Platform());
			sc.setClasses(getDatabaseClasses());
			sc.setRegister(false);
			sc.setDefaultServer(false);
			database = EbeanServerFactory.create(sc);
		}
	}

	/** Called by the server after onDisable: lets go of the database file. */
	public final void close() {
		if (pool != null) {
			pool.dispose();
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		return logger;
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public EbeanServer getDatabase() {
		return database;
	}

	public List<Class<?>> getDatabaseClasses() {
		return new ArrayList<Class<?>>();
	}

	/** Makes the tables of getDatabaseClasses() with Ebean's DDL generator. */
	protected void installDDL() {
		DdlGenerator gen = ((SpiEbeanServer) database).getDdlGenerator();
		gen.runScript(false, gen.generateCreateDdl());
	}

	private File configFile() {
		return new File(dataFolder, "config.yml");
	}

	private InputStream defaultConfig() {
		return getClass().getResourceAsStream("/config.yml");
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			try {
				config = FileConfiguration.load(configFile(), defaultConfig());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		try (InputStream in = defaultConfig()) {
			if (!configFile().exists() && in != null) {
				Files.copy(in, configFile().toPath());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
