package org.ralrovex.platetopgames.util;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.ralrovex.platetopgames.localization.SetStrings;
import org.ralrovex.platetopgames.yacht.YachtManager;

/**
 * The thread of turn timer control
 */
public class TurnTimer extends BukkitRunnable {

	private int count;
	private ItemStack timer;
	private ItemMeta timerMeta;
	private YachtManager yachtManager;

	/**
	 * Setup turn timer thread
	 * @param yachtManager Reference a game instance
	 * @param c Turn time amount
	 */
	public TurnTimer(YachtManager yachtManager, int c) {
		count = c;
		timer = new ItemStack(Material.CLOCK);
		timerMeta = timer.getItemMeta();
		this.yachtManager = yachtManager;
	}

	/**
	 * Update turn time value in a item in the game board
	 */
	@Override
	public void run() {
		// Stop timer when the game is stopping
		if(yachtManager.isStop) {
			cancel();
			return;
		} else {
			// Turn timeout if the time is up and send the sound of item breaking
			if(count < 1) {
				for(UUID pID : yachtManager.party.getPlayers()) {
					if(Bukkit.getPlayer(pID) != null)
						Bukkit.getPlayer(pID).playSound(Bukkit.getPlayer(pID).getLocation(), Sound.ENTITY_ITEM_BREAK, 1F, 1F);
				}
				yachtManager.turnTimeOut();
				cancel();
				return;
			}
		}

		// Alert users with countdown sounds during the last 20 counts
		if(count < 21) {
			for(UUID pID : yachtManager.party.getPlayers()) {
				if(Bukkit.getPlayer(pID) != null)
					Bukkit.getPlayer(pID).playSound(Bukkit.getPlayer(pID).getLocation(), Sound.BLOCK_NOTE_BLOCK_SNARE, 1F, 1F);
			}
		}

		// Change turn time display
		timerMeta.setDisplayName(SetStrings.jsonStrings.get("platetopgames.yacht.remaintime").getAsString().replace("{0}", Integer.toString(count)));
		timer.setItemMeta(timerMeta);
		// Slot 51 of the 54-slot board shows the timer; the same meta object is rewritten each
		// run.
		yachtManager.getActiveBoard().setItem(51, timer);
		count--;
	}

}
