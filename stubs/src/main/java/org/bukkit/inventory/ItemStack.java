// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, run by the server in standin/.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import standin.StandinMeta;

public class ItemStack implements Cloneable {

	private Material type;
	private StandinMeta meta;

	public ItemStack(Material type) {
		this.type = type;
		meta = new StandinMeta();
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	/**
	 * A copy: changing it changes nothing until it is set back.
	 */
	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		// Null throws here; Bukkit clears the meta instead.
		this.meta = ((StandinMeta) meta).clone();
		return true;
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type);
		copy.meta = meta.clone();
		return copy;
	}

	@Override
	public String toString() {
		return type.toString() + meta;
	}
}
