// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, run by the server in standin/.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {

	public String getName();

	public UUID getUniqueId();

	public boolean isOnline();
}
