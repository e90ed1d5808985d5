// Stand-in for the Vault plug-in API, not the real one.
package net.milkbowl.vault;

import java.util.Map;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {

	public Vault() {
		super(new PluginDescriptionFile(Map.of("name", "Vault", "version", "1.7.3")));
	}

	@Override
	public void onEnable() {
		// Always registers both, unlike Vault, which needs backing plug-ins.
		getServer().getServicesManager().register(Economy.class, new Economy());
		getServer().getServicesManager().register(Chat.class, new Chat());
	}
}
