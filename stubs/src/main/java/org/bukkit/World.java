// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, run by the server in standin/.
package org.bukkit;

import org.bukkit.entity.Entity;

public interface World {

	public <T extends Entity> T spawn(Location location, Class<T> clazz);
}
