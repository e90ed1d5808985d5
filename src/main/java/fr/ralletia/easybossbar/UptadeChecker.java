package fr.ralletia.easybossbar;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.bukkit.plugin.Plugin;

/**
 * Asks the resource's latest published version and compares it with the one in plugin.yml; the
 * system property "easybossbars.update-url" replaces the address the resource id is added to.
 */
public class UptadeChecker {

	private final Plugin plugin;
	private final int resourceId;
	private String latestVersion;

	public UptadeChecker(Plugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	public boolean checkForUpdates() throws Exception {
		String base = System.getProperty("easybossbars.update-url", "https://api.spigotmc.org/legacy/update.php?resource=");
		// Only the first line of the reply is kept; network and address errors reach the caller.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(base + resourceId).openStream()))) {
			latestVersion = reader.readLine();
		}
		// An empty reply leaves latestVersion null, which never equals the version, so it is
		// reported as an update.
		return !plugin.getDescription().getVersion().equals(latestVersion);
	}

	public String getLatestVersion() {
		return latestVersion;
	}

	public String getResourceURL() {
		return "https://www.spigotmc.org/resources/" + resourceId;
	}
}
