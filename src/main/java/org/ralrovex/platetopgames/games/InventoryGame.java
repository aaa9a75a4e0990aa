/*
 * Contract for an inventory-based game: its board, stopping, name, member removal and player list.
 */
package org.ralrovex.platetopgames.games;

import java.util.List;
import java.util.UUID;

import org.bukkit.inventory.Inventory;

public interface InventoryGame {

	public Inventory getActiveBoard();
	
	public void stopGame();
	
	public String getGameName();
	
	public void removeMember(UUID uuid);
	
	public List<UUID> getPlayers();
}
