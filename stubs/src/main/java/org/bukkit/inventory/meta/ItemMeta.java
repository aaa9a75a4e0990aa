// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, run by the server in standin/.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;

public interface ItemMeta {

	public void setDisplayName(String name);

	public String getDisplayName();

	public void setLore(List<String> lore);

	public boolean hasEnchant(Enchantment ench);

	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

	public boolean removeEnchant(Enchantment ench);
}
