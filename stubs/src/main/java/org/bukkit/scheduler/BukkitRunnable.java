// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, run by the server in standin/.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

import standin.StandinServer;

/**
 * Runs on the server's ticks, 20 a second: first after the delay, then every period until cancelled.
 */
public abstract class BukkitRunnable implements Runnable {

	private BukkitTask task;

	/**
	 * Period 0 runs once here; Bukkit repeats it every tick.
	 */
	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		task = ((StandinServer) Bukkit.getServer()).schedule(this, delay, period);
		return task;
	}

	public BukkitTask runTaskLater(Plugin plugin, long delay) {
		return runTaskTimer(plugin, delay, 0);
	}

	public void cancel() {
		task.cancel();
	}
}
