// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, run by the server in standin/.
package org.bukkit;

public class Location implements Cloneable {

	private World world;
	private double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location subtract(double x, double y, double z) {
		return add(-x, -y, -z);
	}

	public World getWorld() {
		return world;
	}

	public double distance(Location other) {
		// Ignores the worlds; Bukkit throws when they differ.
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z);
	}
}
