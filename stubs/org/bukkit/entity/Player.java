// Stand-in for the Bukkit server API, not the real one.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	private Location location;

	public Player(String name, Location location, boolean op) {
		super(name, op);
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Fires no event, unlike Bukkit's teleport.
	 */
	public void teleport(Location location) {
		this.location = location;
	}
}
