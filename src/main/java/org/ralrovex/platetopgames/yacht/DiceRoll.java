package org.ralrovex.platetopgames.yacht;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The thread for rolling dice of Yacht game
 */
public class DiceRoll extends BukkitRunnable {

	private int counter;
	private Random random;
	private Inventory gameBoard;
	private ItemStack diceItem[];
	private int index, diceEye;
	private List<Integer> diceEyes;
	private YachtManager yachtManager;
	
	/**
	 * Setup dice rolling animation at a certain position of the game board
	 * @param yachtManager Reference a game instance
	 * @param index Targeted item slot at the game board
	 */
	public DiceRoll(YachtManager yachtManager, int index) {
		this.index = index;
		gameBoard = yachtManager.getActiveBoard();
		diceItem = yachtManager.diceItem;
		random = new Random();
		diceEyes = yachtManager.diceEyes;
		this.yachtManager = yachtManager;
		// Runs for 16 to 35 ticks, so dice stop at different times.
		counter = 16 + random.nextInt(20);
	}
	
	/**
	 * Update a dice item randomly until the control value goes lower than 1
	 */
	@Override
	public void run() {
		// Stop timer when the game is stopping
		if(yachtManager.isStop) {
			cancel();
			return;
		} else {
			// If counter reaches 0, register the eye, stop thread execution and inform the manager once all 5 dice are done
			if(counter < 1) {
				// Stored as 1 to 6, while diceEye itself is a 0 to 5 index into diceItem.
				diceEyes.add(diceEye + 1);
				// The fifth die to finish triggers endRoll; the list is shared with the manager
				// and must be emptied before the next roll.
				if(diceEyes.size() >= 5)
					yachtManager.endRoll();
				cancel();
				return;
			} else if(counter < 10) {
				// Skip occasionally between last 10 animations to make registration times differ
				if(random.nextBoolean()) {
					counter--;
					return;
				}
			}
		}
		// Animate dice item at its slot of the board
		diceEye = random.nextInt(6);
		gameBoard.setItem(index, diceItem[diceEye]);
		// Dice sound broadcast to players
		for(UUID pID : yachtManager.party.getPlayers()) {
			if(Bukkit.getPlayer(pID) != null)
				Bukkit.getPlayer(pID).playSound(Bukkit.getPlayer(pID).getLocation(), Sound.BLOCK_DISPENSER_DISPENSE, 1F, 1F);
		}
		counter--;
	}

}
