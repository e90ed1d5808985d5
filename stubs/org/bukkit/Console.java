// Stand-in for the Minecraft server's console, not the real one: it loads the plug-in that
// plugin.yml names, then plays players, commands and time from the lines on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {

	public static void main(String[] args) throws Exception {
		run(System.in, args);
	}

	public static void run(InputStream input, String... args) throws Exception {
		List<String> options = new ArrayList<>(List.of(args));
		boolean vault = options.remove("--vault");
		Server server = Bukkit.server = new Server(new File(options.isEmpty() ? "target/server" : options.get(0)));
		PluginManager manager = server.getPluginManager();
		if (vault) manager.enablePlugin(new Vault());
		Map<String, Object> yaml = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yaml.get("main")).getConstructor().newInstance();
		manager.enablePlugin(plugin);
		BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
		for (String line; (line = reader.readLine()) != null && !line.equals("stop");) {
			String[] words = line.split(" ");
			try {
				switch (words[0]) {
				case "join" -> {
					Player player = new Player(words[1], new Location(new World(words[2])), words.length > 3 && words[3].equals("op"));
					server.players.put(words[1], player);
					manager.callEvent(new PlayerJoinEvent(player));
				}
				case "move" -> {
					Player player = server.players.get(words[1]);
					player.teleport(new Location(new World(words[2])));
					manager.callEvent(new PlayerChangedWorldEvent(player));
				}
				case "cmd" -> plugin.getCommand(words[2]).execute(sender(server, words[1]), words[2], Arrays.copyOfRange(words, 3, words.length));
				case "tab" -> {
					// Splitting with limit -1 keeps a trailing empty word, so "tab console ebb "
					// passes one empty argument.
					String[] typed = line.split(" ", -1);
					System.out.println(plugin.getCommand(typed[2]).tabComplete(sender(server, typed[1]), typed[2], Arrays.copyOfRange(typed, 3, typed.length)));
				}
				case "wait" -> {
					// Unlike a running server, time passes only here: each second is 20 ticks, so
					// wait 5 calls tick() 100 times.
					for (int i = 0; i < 20 * Integer.parseInt(words[1]); i++) server.getScheduler().tick();
				}
				case "bar" -> server.bars.forEach(System.out::println);
				case "money" -> server.getServicesManager().getRegistration(Economy.class).getProvider().balances.put(words[1], Double.parseDouble(words[2]));
				default -> System.out.println("join NAME WORLD [op] | move NAME WORLD | cmd NAME LABEL ARGS | tab NAME LABEL ARGS | wait SECONDS | bar | money NAME AMOUNT | stop");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		plugin.onDisable();
	}

	private static CommandSender sender(Server server, String name) {
		return name.equals("console") ? server.console : server.players.get(name);
	}
}
