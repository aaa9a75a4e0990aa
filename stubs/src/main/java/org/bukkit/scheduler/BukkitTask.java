// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, run by the server in standin/.
package org.bukkit.scheduler;

public interface BukkitTask {

	public void cancel();
}
