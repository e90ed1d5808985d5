/*
 * Runs one shared boss bar that cycles through configured messages, and separately broadcasts a
 * rotating set of automatic chat messages, with Vault supplying an optional economy and chat hook.
 * onEnable writes the default config and wires the command executor, tab completer and listeners.
 * It then schedules an asynchronous update check and two repeating main-thread tasks: one fills
 * the bar and switches its title, color and style, and the other counts seconds and sends the next
 * automatic message. The bar and enabledWorlds are public fields that EventListener and Commands
 * read or replace. The bar timer re-reads most settings from config at each switch, so command
 * changes apply without a restart.
 */
package fr.ralletia.easybossbar;

import fr.ralletia.easybossbar.commands.Commands;
import fr.ralletia.easybossbar.commands.TabCompletion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.milkbowl.vault.Vault;
import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class EasyBossBarMain extends JavaPlugin implements Listener{

	/**
	 * Single bar instance acted on by both timers, onJoin and EventListener; its title stays this
	 * placeholder until the bar timer's first message switch.
	 */
	public BossBar newBar = Bukkit.createBossBar( "LOADING!!", BarColor.BLUE, BarStyle.SOLID);
	
	/**
	 * Read when the plugin object is created, before saveDefaultConfig runs in onEnable;
	 * "setworld" and "reload" read it again.
	 */
	public List<String> enabledWorlds = getConfig().getStringList("Boss Bar.Enable world");
	/**
	 * Read once at construction, with & turned into § colour codes; the reload command does not
	 * refresh it.
	 */
	public String prefix = getConfig().getString("prefix").replace("&", "§");
	
	public Economy economy = null;
	public Chat chat = null;
	
    public Player player;

	@Override
    public void onEnable() {
		PluginManager Pm = getServer().getPluginManager();

		 Pm.registerEvents(new Commands(this), this);
		 

       
        getCommand("easybossbars").setExecutor(new Commands(this));
        getCommand("easybossbars").setTabCompleter(new TabCompletion());
        
		// Writes the bundled config only when none exists yet; the automatic messages below are
		// read after it.
		saveDefaultConfig();
		Random r = new Random();
		// Shared with the bar timer, which clears and refills it from config at every message
		// switch.
		List<String> message = new ArrayList<>();
	
		getCommand("ebb").setExecutor(new Commands(this));
		
		// Read once here, so each of the four AutoMessage entries must be set at enable; the
		// auto-message timer always cycles through exactly these four.
		List<String> autom = new ArrayList<>();
		

		autom.add(getConfig().getString("AutoMessage.Message 1").replace("&", "§"));
		autom.add(getConfig().getString("AutoMessage.Message 2").replace("&", "§"));
		autom.add(getConfig().getString("AutoMessage.Message 3").replace("&", "§"));
		autom.add(getConfig().getString("AutoMessage.Message 4").replace("&", "§"));

		
	    ConsoleCommandSender con = Bukkit.getConsoleSender();
	    
	    con.sendMessage("§e§l----------------------------------------------------------------------------------");
	    con.sendMessage("§e§l                      §r§2EasyBossBars V1.6.3.4 Enable§e§l                          ");
		con.sendMessage("§e§l----------------------------------------------------------------------------------");
		
	    con.sendMessage(prefix + "§2EasyBossBarV1.6.3.4 Activated");
	    con.sendMessage(prefix +"§6Thanks to download plugin!");
	    con.sendMessage(prefix +"§6Boss Bars Enable on world: " + getConfig().getStringList("Boss Bar.Enable world"));

	    con.sendMessage(prefix +"§eChecking for update ...");
	    // Runs off the main thread 20 ticks after enable; any exception from the check is logged
	    // and the plugin keeps running.
	    this.getServer().getScheduler().runTaskLaterAsynchronously(this, () -> {
	    	UptadeChecker updater = new UptadeChecker(this, 59983);
        try {
        	
            if (updater.checkForUpdates()) {
            con.sendMessage(prefix + "§2§lNEW UPDATE INVAIBLE "  +updater.getLatestVersion()+" "+updater.getResourceURL());
            con.sendMessage(prefix + "§eYou are currently running on version: " + Bukkit.getServer().getPluginManager().getPlugin("EasyBossBars").getDescription().getVersion());
            }
	            else {
	            con.sendMessage(prefix + "§2You are currently running in the last version "+  Bukkit.getServer().getPluginManager().getPlugin("EasyBossBars").getDescription().getVersion());
	            }
	        } catch (Exception e) {
	            getLogger().warning(prefix + "Could not check for updates! Stacktrace:");
	            e.printStackTrace();
	        }
	    }, 20L);
       
	    
		 // Only reports whether Vault is loaded; the economy and chat hooks below are looked up
		 // separately through the services manager.
		 Plugin vault = getServer().getPluginManager().getPlugin("Vault");
		 if (vault != null & vault instanceof Vault) {
	      con.sendMessage(prefix + "§2Vault Found!, Linked!");
	     }else  {
	      con.sendMessage(prefix + "§4Vault Not Found!, Not Linked!");
	     
	     }

	        if (setupEconomy() ) {
	            con.sendMessage(prefix + "§eEconomy Sucessfull Setup !");
	        }
	        if (setupChat() ) {
	            con.sendMessage(prefix + "§eChat Sucessfull Setup !");
	        }
	 
		
		getServer().getPluginManager().registerEvents(new EventListener(this), this);
        getServer().getPluginManager().registerEvents(this, this);

	
		 // Adds every online player at enable, whatever their world; after this, the timer and
		 // onJoin add only players in enabledWorlds.
		 for(Player players : Bukkit.getOnlinePlayers()) {
				
				newBar.addPlayer(players);
				
		 }		
		 
	
		// Fills the bar step by step; once full, switches to the next message and refreshes color and style
		Bukkit.getScheduler().runTaskTimer(this, new Runnable() {

			// i is the current message index and d the bar progress, both kept between runs of
			// this 4-tick task.
			int i = 0; 
			double d = 0.0;
			@Override
			public void run() {
			
				d += getConfig().getDouble("Boss Bar.Speed");
				// Strictly above 1, so a full bar is shown before the reset: with Speed 0.25, d
				// goes 0.25, 0.5, 0.75, 1.0, then 1.25 resets it to 0, giving five runs (20 ticks)
				// per message.
				if(d > 1) {
					d = 0.0;
					// Read again at each message, so added or edited entries reach the bar.
					message.clear();
					message.addAll(getConfig().getStringList("Boss Bar.Message"));
					// The index advances before the title is set, so with three messages the first
					// switch shows the second entry, then the third, then wraps to the first.
					i++;
					if(i >= message.size()) i = 0;
					// Visibility, color and style are applied only inside this branch, so the
					// enable, disable, color and style commands show at the next message switch.
					newBar.setVisible(getConfig().getBoolean("Boss Bar.Enable"));
					if(Boolean.TRUE.equals(getConfig().getBoolean("Boss Bar.Random"))) {
						 
						newBar.setColor(BarColor.values()[(r.nextInt((BarColor.values().length)))]);
						}
					if(Boolean.FALSE.equals(getConfig().getBoolean("Boss Bar.Random"))) {	
						String valeur = getConfig().getString("Boss Bar.Color");
						// valueOf needs an exact enum name, which the color command stores in
						// upper case.
						newBar.setColor(BarColor.valueOf(valeur));
					}
					
					newBar.setTitle(message.get(i).replace("&", "§"));
					
					String style = getConfig().getString("Boss Bar.Style");
					newBar.setStyle(BarStyle.valueOf(style));
					

				}
		      // d is never above 1 here because larger values were reset to 0, which keeps it in
		      // the range setProgress accepts as long as Speed is not negative.
		      newBar.setProgress(d);
		      // Only adds players; removal happens in EventListener when a player changes world.
		      for(Player players : Bukkit.getOnlinePlayers()) {
						if(enabledWorlds.contains(players.getLocation().getWorld().getName())) { 
							
							newBar.addPlayer(players);
						}

				}
				
			
			}

					}, 4L, 4L);
	
		// Broadcasts the automatic messages in turn, one every "AutoMessage.Time" seconds
		Bukkit.getScheduler().runTaskTimer(this, new Runnable() {
		
			 // t counts seconds since the last broadcast, and m is the index into autom.
			 int t = 0;
			 int m = 0;

			@Override
			public void run() {
				t++;
			
				// Wraps once m++ has passed the last of the four messages.
				if (m >= autom.size()) m = 0;
		
			
				if(Boolean.TRUE.equals(getConfig().getBoolean("AutoMessage.Enable"))) {
							
		
						// At least, not equal: t keeps counting while disabled, and Time may be
						// lowered below it on reload.
						if (t >= getConfig().getInt("AutoMessage.Time") ) {
							// With Time 60, the four messages go out 60 seconds apart in turn, and
							// every online player gets the same entry m.
							for(Player player : Bukkit.getOnlinePlayers()) {
						
							// Messages containing %money% are sent only when an economy provider
							// is found, with the balance (for example 1500.0) and the player name
							// filled in; otherwise nobody receives that entry.
							if(autom.get(m).contains("%money%")) {
								if(setupEconomy()) {
									double Money = economy.getBalance(player);
									player.sendMessage(autom.get(m).replaceAll("%money%", ""+ Money).replaceAll("%player%", player.getName()));
									
								}
							}else {
								if(autom.get(m).contains("%player%")) {
								
								player.sendMessage(autom.get(m).replaceAll("%player%", player.getName()));
							} else {

								player.sendMessage(autom.get(m));
											} 
							
								}
							}
							m++;
							t = 0;
						}

					}

			}
			

					}, 20L, 20L);
		
	
    }  
	  /**
	   * Looks up the chat provider on each call; if none is registered, the field keeps its
	   * previous value, and the result is whether any provider has been stored.
	   */
	  public boolean setupChat() {
	        RegisteredServiceProvider<Chat> chatProvider = getServer().getServicesManager().getRegistration(Chat.class);
	        if (chatProvider != null) {
	            chat = chatProvider.getProvider();
	        }
	        return (chat != null);
	    }
	    /**
	     * Same lookup for the economy; it is called again before each %money% broadcast, so a
	     * provider registered after enable is picked up.
	     */
	    public boolean setupEconomy() {
			RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
	        if (economyProvider != null) {
	            economy = economyProvider.getProvider();
	        }
	        return (economy != null);
	    }
	    
	    @EventHandler
	    public void onJoin(PlayerJoinEvent e) {
	    	// Joining players outside the listed worlds get no bar until the timer finds them in
	    	// one.
	    	if (enabledWorlds.contains(e.getPlayer().getLocation().getWorld().getName())) {
	    		newBar.addPlayer(e.getPlayer());
	    	}
	    }
    @Override
    public void onDisable() {
     
    	 
         System.out.println("DESACTIVE EasyBossBars V1.3" );
    }
}
