// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, run by the server in standin/.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/**
 * The server creates the main class named in plugin.yml, then calls onEnable.
 */
public abstract class JavaPlugin implements Plugin {

	public PluginCommand getCommand(String name) {
		// Returns another plug-in's command too; Bukkit returns null then.
		return getServer().getPluginCommand(name);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public void onEnable() {
	}
}
