/*
 * Suggests subcommand names for the first argument and color or style names for the second,
 * keeping entries whose lower-case form starts with what the player typed. The color list matches
 * the one Commands accepts, and the styles come from BarStyle itself.
 */
package fr.ralletia.easybossbar.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.boss.BarStyle;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class TabCompletion implements TabCompleter {

	@Override
	   public List<String> onTabComplete(CommandSender sender,Command cmd,String label,String[] args) {

		
		 // Non-players get null, which leaves completion to Bukkit's default.
		 if (!(sender instanceof Player))return null;
		 if (args.length == 1) {
		  if (cmd.getName().equalsIgnoreCase("easybossbars")) {
		   List<String> completions = new ArrayList<String>();
		   List<String> sl = Arrays.asList("disable" ,"enable","reload","getworldenable","color","setworld","edit","add","style");
		 
		for (String string : sl) {
		    	   
		    	   if (string.toLowerCase().startsWith(args[0].toLowerCase())) {
		    	    completions.add(string);
		    	   }
		    	  }
		    	  
		    	  return completions;
		    	 }
		  
		 }
		
		  // Second-argument suggestions keep their upper-case form: typing "se" after style offers
		  // the SEGMENTED names, exactly as the style command requires them.
		  if (args.length == 2) {
		
		   if (args[0].equalsIgnoreCase("color")) {
		    List<String> completions = new ArrayList<String>();
		    List<String> ls = Arrays.asList( "BLUE", "RANDOM", "RED", "WHITE", "YELLOW", "PINK","PURPLE","GREEN");
	
		    for (String bc : ls) {
		    	   
		    	   if (bc.toLowerCase().startsWith(args[1].toLowerCase())) {
		    	    completions.add(bc);
		    	   }
		    	  }
		    	  
		    	  return completions;
		    	 }
		
		
		 if (args[0].equalsIgnoreCase("style")) {
		
		     List<String> completions = new ArrayList<String>();
		     for (BarStyle bs : BarStyle.values()) {
		      if (bs.name().toLowerCase().startsWith(args[1].toLowerCase())) {
		       completions.add(bs.name());
		       
		      }
		     }
		     return completions;
		     
		    }
		 
		 
		 
		 }

		
		  // Any other argument position gets null.
		  return null;
		 }
		}
