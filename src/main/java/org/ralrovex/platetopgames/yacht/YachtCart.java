package org.ralrovex.platetopgames.yacht;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The thread of the cart effect running along the rail of the Yacht board
 */
public class YachtCart extends BukkitRunnable {

	// The rail column of the board, from top to bottom
	private final static int[] RAIL_INDEX = {5, 14, 23, 32, 41, 50};

	private int railIndex;
	private Inventory gameBoard;
	private ItemStack cart, rail;
	private YachtManager yachtManager;

	/**
	 * Setup a cart at the top of the rail of the current turn's board
	 * @param yachtManager Reference a game instance
	 * @param cartType Cart item of the rank
	 */
	public YachtCart(YachtManager yachtManager, Material cartType) {
		this.yachtManager = yachtManager;
		gameBoard = yachtManager.getActiveBoard();
		cart = new ItemStack(cartType);
		// The board keeps a copy of what it is given, so this stack can be put back on every rail slot.
		rail = gameBoard.getItem(RAIL_INDEX[0]);
		// railIndex is the next rail slot the cart takes. Six runs fill the six slots, and a
		// seventh run puts the last rail back and cancels.
		railIndex = 0;
	}

	/**
	 * Move the cart one rail slot down, putting the rail back behind it
	 */
	@Override
	public void run() {
		// Stop the cart when the game is stopping
		if(yachtManager.isStop) {
			cancel();
			return;
		}
		// The first run has no slot behind the cart. Every later run puts the rail back on the
		// slot the cart just left.
		if(railIndex > 0)
			gameBoard.setItem(RAIL_INDEX[railIndex - 1], rail);
		// The cart has left the board once the last rail slot stands again
		if(railIndex == RAIL_INDEX.length) {
			cancel();
			return;
		}
		gameBoard.setItem(RAIL_INDEX[railIndex], cart);
		railIndex++;
	}

}
