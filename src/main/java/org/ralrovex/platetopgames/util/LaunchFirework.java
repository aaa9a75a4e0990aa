package org.ralrovex.platetopgames.util;

import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The thread control to launch fireworks around a player
 */
public class LaunchFirework extends BukkitRunnable {

	private int count;
	private UUID pID;
	private Random random;
	private RandomFirework randomfw;
	
	/**
	 * Setup launching fireworks thread
	 * @param pID Radius center player UUID
	 * @param c Amount of launches
	 */
	public LaunchFirework(UUID pID, int c) {
		count = c;
		this.pID = pID;
		random = new Random();
		randomfw = new RandomFirework();
	}

	/**
	 * Launch a fireworks at random position
	 */
	@Override
	public void run() {
		// Launch a firework at random position 2 blocks higher around the player
		if(Bukkit.getPlayer(pID) != null) {
			Location loc = Bukkit.getPlayer(pID).getLocation();
			if(random.nextBoolean()) {
				// Offsets are 0 to 2 blocks on X and Z in the positive direction, always 2 blocks
				// above the player.
				loc.add(random.nextDouble() * 2, 2, random.nextDouble() * 2);
			} else {
				// Subtracting -2 on Y still raises the firework by 2 while X and Z move 0 to 2
				// blocks negative.
				loc.subtract(random.nextDouble() * 2, -2, random.nextDouble() * 2);
			}
			Firework firework = loc.getWorld().spawn(loc, Firework.class);
			randomfw.applyRandom(firework);
		}
		count--;
		// A starting count of 0 or less still launches once before cancelling.
		if(count < 1)
			cancel();
	}

}
