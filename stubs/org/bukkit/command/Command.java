// Stand-in for the Bukkit server API, not the real one.
package org.bukkit.command;

import java.util.List;

public class Command {

	private final String name;
	private final String usage;
	private CommandExecutor executor;
	private TabCompleter completer;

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

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	public void execute(CommandSender sender, String label, String[] args) {
		// Sends usage on false as Bukkit does, but skips Bukkit's permission check.
		if (!executor.onCommand(sender, this, label, args)) sender.sendMessage(usage.replace("<command>", label));
	}

	public List<String> tabComplete(CommandSender sender, String label, String[] args) {
		return completer.onTabComplete(sender, this, label, args);
	}
}
