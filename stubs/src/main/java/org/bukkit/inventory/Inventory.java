// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, run by the server in standin/.
package org.bukkit.inventory;

public interface Inventory {

	public void setItem(int index, ItemStack item);

	public ItemStack getItem(int index);

	public void setContents(ItemStack[] items);
}
