// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, run by the server in standin/.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

	public void registerEvents(Listener listener, Plugin plugin);
}
