// Stand-in for a Minecraft server's chest inventory (see README).
package standin;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps copies of the stacks it is given and hands out the stacks it holds, as a server does.
 */
public class StandinInventory implements Inventory {

	private final String title;
	private final ItemStack[] items;

	public StandinInventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	@Override
	public void setItem(int index, ItemStack item) {
		items[index] = item == null ? null : item.clone();
	}

	@Override
	public ItemStack getItem(int index) {
		return items[index];
	}

	@Override
	public void setContents(ItemStack[] contents) {
		if (contents.length > items.length) {
			throw new IllegalArgumentException("Inventory holds only " + items.length + " slots");
		}
		for (int i = 0; i < items.length; i++) {
			setItem(i, i < contents.length ? contents[i] : null);
		}
	}

	/**
	 * The first slot that holds nothing, or -1 when every slot is taken.
	 */
	public int firstEmpty() {
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) {
				return i;
			}
		}
		return -1;
	}

	public int getSize() {
		return items.length;
	}

	public String getTitle() {
		return title;
	}
}
