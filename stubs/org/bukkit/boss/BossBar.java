// Stand-in for the Bukkit server API, not the real one.
package org.bukkit.boss;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class BossBar {

	private String title;
	private BarColor color;
	private BarStyle style;
	private double progress = 1.0;
	private boolean visible = true;
	private final Set<Player> players = new LinkedHashSet<>();

	public BossBar(String title, BarColor color, BarStyle style) {
		this.title = title;
		this.color = color;
		this.style = style;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setColor(BarColor color) {
		this.color = color;
	}

	public void setStyle(BarStyle style) {
		this.style = style;
	}

	public void setProgress(double progress) {
		if (progress < 0.0 || progress > 1.0) throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
		this.progress = progress;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void addPlayer(Player player) {
		players.add(player);
	}

	public void removePlayer(Player player) {
		players.remove(player);
	}

	@Override
	public String toString() {
		// Bukkit's boss bar has no such text form; the console's bar command prints this line,
		// players in the order added.
		return "bar title=" + title + " color=" + color + " style=" + style + " progress=" + progress + " visible=" + visible
				+ " players=" + players.stream().map(Player::getName).toList();
	}
}
