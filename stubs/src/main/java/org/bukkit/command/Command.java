/* Stand-in for the host (Bukkit API): a command from plugin.yml and the executor that the plug-in set for it. */
package org.bukkit.command;

public class Command {
	private final String name;
	private final String usage;
	private CommandExecutor executor;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it answers false, the sender gets the usage line. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (executor == null) {
			return false;
		}
		if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage);
		}
		return true;
	}
}
