// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, run by the server in standin/.
package org.bukkit;

import java.util.UUID;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public interface Server {

	public Inventory createInventory(InventoryHolder owner, int size, String title);

	public PluginManager getPluginManager();

	public PluginCommand getPluginCommand(String name);

	public Player getPlayer(UUID id);

	public OfflinePlayer getOfflinePlayer(UUID id);

	public OfflinePlayer[] getOfflinePlayers();
}
