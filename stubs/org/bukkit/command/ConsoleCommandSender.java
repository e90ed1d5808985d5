// Stand-in for the Bukkit server API, not the real one.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {

	public ConsoleCommandSender() {
		super("console", true);
	}
}
