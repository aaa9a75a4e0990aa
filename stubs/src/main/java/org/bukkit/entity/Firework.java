// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, run by the server in standin/.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public interface Firework extends Entity {

	public FireworkMeta getFireworkMeta();

	public void setFireworkMeta(FireworkMeta meta);
}
