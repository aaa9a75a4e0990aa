// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, no Minecraft server behind it.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public interface Firework extends Entity {

	public FireworkMeta getFireworkMeta();

	public void setFireworkMeta(FireworkMeta meta);
}
