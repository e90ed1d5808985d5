/*
 * Handles the plugin command for players only. It toggles the bar, reloads config, lists or adds
 * enabled worlds, sets color and style, and edits or appends bar messages, saving each change to
 * the plugin config. Arguments are dispatched by count through independent checks: one-word
 * subcommands, two-word color and style, edit with three or more words, and add with two or more.
 * The bar timer in the main class picks these changes up from config, and world changes are also
 * pushed into its enabledWorlds field.
 */
package fr.ralletia.easybossbar.commands;

import fr.ralletia.easybossbar.EasyBossBarMain;

import java.util.Arrays;
import java.util.List;

import org.bukkit.boss.BarStyle;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Commands implements CommandExecutor,Listener {
	
	

	 private EasyBossBarMain main;
	
	public Commands(EasyBossBarMain main) {
		
      this.main = main;
    }

	
	
	   @Override
	   public boolean onCommand(CommandSender sender,Command cmd,String label,String[] args) {
	    
		   if (sender instanceof Player) {

		  
		
		    	
		    	// With no arguments the usage line is printed, and the permission check below
		    	// still runs.
		    	if (args.length == 0) {
		    		sender.sendMessage(main.prefix + " §eebb enable/disable/reload/getworldenable");
		    	}
		// The permission node is read from config on each call; a sender without it gets the
		// configured message and nothing is changed.
		if (!(sender.hasPermission(main.getConfig().getString("Permission.commands")))) {	
			  sender.sendMessage(main.prefix + main.getConfig().getString("Permission.permission message"));   				 
		    	
		    			return false;
		    		}
	  if (args.length == 1) {
	
	    	
		    	if (args[0].equalsIgnoreCase("enable")) {
		    		// Only writes the flag; the bar timer applies visibility at its next message
		    		// switch.
		    		main.getConfig().set("Boss Bar.Enable", true);
		    		main.saveConfig();
		    		sender.sendMessage(main.prefix + " §2Boss Bar enable");
		    		
		    	}
		    	if (args[0].equalsIgnoreCase("disable")) {
		    		main.getConfig().set("Boss Bar.Enable", false);
		    		main.saveConfig();
		    		sender.sendMessage(main.prefix + " §4Boss Bar disable");
		    		
		    	}
		    	if (args[0].equalsIgnoreCase("reload")) {
		    		
		    		// The automatic messages stay as read at enable.
		    		main.reloadConfig();
		    		// Replaces the world list so the timer and join handler see the reloaded
		    		// worlds; the timer already reads the other bar settings from config.
		    		main.enabledWorlds = main.getConfig().getStringList("Boss Bar.Enable world");
		    		

		    		sender.sendMessage(main.prefix + " §eConfig reloaded");
		    	}
		    	if (args[0].equalsIgnoreCase("getworldenable")) {
		    		
		    		sender.sendMessage(main.prefix + " §eEnable worlds: " + main.enabledWorlds);
		    	
		    	}
	    	if(args[0].equalsIgnoreCase ("setworld")) {
	    		Player player = (Player) sender;
					sender.sendMessage(main.prefix + " §2add world " +player.getWorld().getName()+" §2to bossbars");
				  
					// Appends the sender's current world without checking for duplicates, saves,
					// and swaps the in-memory list so players there get the bar on the next timer
					// run.
					List<String> list = main.getConfig().getStringList("Boss Bar.Enable world");
		      		list.add(player.getWorld().getName());
		    		main.getConfig().set("Boss Bar.Enable world", list);
		    		main.saveConfig();
		    		main.enabledWorlds = list;
		    	    
		    		
	    	}	
	    
	    }  
	    
	    	
	  	      if (args.length == 2) {	   	
	  				if(args[0].equalsIgnoreCase ("color")) {

	 	  				

		    			 // The match is case-sensitive, so "blue" is refused; accepted names are
		    			 // stored as typed, and the bar timer passes them to BarColor.valueOf.
		    			 List<String> ls = Arrays.asList( "BLUE", "RANDOM", "RED", "WHITE", "YELLOW", "PINK","PURPLE","GREEN");
			    		 if(!ls.contains(args[1])) {
								sender.sendMessage(main.prefix +"§4This bar color doesn't exist!!");	
							return false;
								}
			    		// RANDOM only sets the flag and leaves the stored color unchanged.
			    		if(args[1].equalsIgnoreCase("RANDOM")) {
						   	
			    			sender.sendMessage(main.prefix + "§2Bar color set to "+ "random");				
			    			main.getConfig().set("Boss Bar.Random", Boolean.TRUE);
			    	    	main.saveConfig();
			    			
			    		}
			    		else {
			    			sender.sendMessage(main.prefix + "§2Bar color set to "+ args[1]);
			    			main.getConfig().set("Boss Bar.Random", Boolean.FALSE);
						   	main.getConfig().set("Boss Bar.Color", args[1]);
						   	main.saveConfig();
			    		}
	  				
					 	
					}				
	  				if(args[0].equalsIgnoreCase ("style")) {

	 	  				

		    	List<BarStyle> list = Arrays.asList(BarStyle.values());
		    	boolean exists = false;
		    	for (BarStyle bs : list) {
		    		// The exact enum name is required because the timer calls BarStyle.valueOf on
		    		// the saved text.
		    		if (bs.name().equals(args[1])) {
		    			exists = true;
		    		}
		    	}
		    	if(!exists) {
							sender.sendMessage(main.prefix +"§4This style doesn't exist");	
						return false;
							}				
		   		
		    			 main.getConfig().set("Boss Bar.Style", args[1]);
		    			 	main.saveConfig();
		    			    sender.sendMessage(main.prefix + "§2Bar style set to "+ args[1]);

	  				
						
					}
	  	      }
	  	      if(args.length >= 3) {
	  	      																	
	  			
	  			
	  			if (args[0].equalsIgnoreCase("edit")) {

			
	    		
	    		
	    		    
		    		// Joins args[2] onward with a space after each word, so "edit 2 Hello world"
		    		// stores "Hello world " as the second entry.
		    		StringBuilder message = new StringBuilder();

		    		for(int i = 2; i < args.length; i++) {
		    			
		    		message.append(args[i] + " ");
	
		    		}
		    		List<String> list = main.getConfig().getStringList("Boss Bar.Message");
					// args[1] is a 1-based message index; non-numeric text or an out-of-range
					// index is refused.
					int valeur = args[1].matches("\\d{1,9}") ? Integer.parseInt(args[1]) : 0;
					if(valeur < 1 || valeur > list.size()) {
						sender.sendMessage(main.prefix +"§4This message doesn't exist");
						return false;
					}
		    		  String before = list.get(valeur - 1);
		    		  list.set(valeur - 1, message.toString());
					main.getConfig().set("Boss Bar.Message", list);
					
		    		main.saveConfig();  
			    		sender.sendMessage(main.prefix + "§eMessage §7" + before.replace("&","§")+ "§2set to "+ "§e" +message.toString().replace("&","§"));
			    		
	    		
		
	    		}

	    		
	    	}
	  		  // This block is separate from the one above: "edit" also has two or more arguments,
	  		  // but only "add" matches here.
	  		  if (args.length >= 2) { 
	  			if(args[0].equalsIgnoreCase( "add")) {
	    		
	    		
	    			
		    		StringBuilder message = new StringBuilder();

		    		// Joins every word after "add", each followed by a space; the new entry joins
		    		// the bar rotation at the next switch.
		    		for(int i = 1; i < args.length; i++) {
		    			message.append(args[i] + " "); 
		    			
		    		}
		    		
				
				List<String> list = main.getConfig().getStringList("Boss Bar.Message");
			   	list.add(message.toString());
			   	main.getConfig().set("Boss Bar.Message", list);
				
		    		main.saveConfig();

		    		sender.sendMessage(main.prefix + "§eMessage §2" + message.toString() + " §eadd to messages");
		    			
	 
		    	
		    	
		    	}

		    }
		    
		   }

		
		   else {
			   // Any non-player sender, such as the console, is refused before the arguments are
			   // read.
			   sender.sendMessage("§3Only a player can do that");
			     
		   }
	    
	  // true is returned even for unknown subcommands, so Bukkit prints no usage text for them.
	  return true;
	  

			   

	   
	  } 


	   

}
