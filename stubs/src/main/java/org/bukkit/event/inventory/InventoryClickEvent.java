// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, run by the server in standin/.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent {

	private static final HandlerList handlers = new HandlerList();

	private final HumanEntity whoClicked;
	private final Inventory inventory;
	private final Inventory clickedInventory;
	private final int slot;
	private final boolean shiftClick;
	private boolean cancelled;

	public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, Inventory clickedInventory, int slot, boolean shiftClick) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.clickedInventory = clickedInventory;
		this.slot = slot;
		this.shiftClick = shiftClick;
	}

	/**
	 * The inventory open above the player's own, whichever of the two was clicked.
	 */
	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getClickedInventory() {
		return clickedInventory;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public int getSlot() {
		return slot;
	}

	public boolean isShiftClick() {
		return shiftClick;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
