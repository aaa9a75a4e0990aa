// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, no Minecraft server behind it.
package org.bukkit.inventory;

public interface InventoryHolder {
}
