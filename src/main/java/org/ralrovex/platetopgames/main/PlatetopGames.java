/*
 * Plugin entry point: registers the executors for platetop and plateparty, then loads the strings
 * for the JVM's default language.
 */
package org.ralrovex.platetopgames.main;

import org.bukkit.plugin.java.JavaPlugin;
import org.ralrovex.platetopgames.commands.CommandManager;
import org.ralrovex.platetopgames.commands.PartyCommandManager;
import org.ralrovex.platetopgames.localization.SetStrings;

public class PlatetopGames extends JavaPlugin{
	
	public static String lang;
		
	@Override
	public void onEnable() {		
		getCommand("platetop").setExecutor(new CommandManager(this));
		getCommand("plateparty").setExecutor(new PartyCommandManager());
		
		SetStrings.setDefault();
	}
	

}
