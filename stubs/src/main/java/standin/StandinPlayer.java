// Stand-in for a player on a Minecraft server (see README): what the player is shown is printed, one line each.
package standin;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class StandinPlayer implements Player {

	private final StandinServer server;
	private final String name;
	private final UUID id;
	private final Location location;
	private InventoryView view;
	// The player's own items, shown below the inventory they have open.
	final StandinInventory inventory;
	boolean online, op;

	StandinPlayer(StandinServer server, String name, UUID id, Location location) {
		this.server = server;
		this.name = name;
		this.id = id;
		this.location = location;
		inventory = new StandinInventory(36, name);
	}

	@Override
	public void sendMessage(String message) {
		server.show(name + ": " + message);
	}

	@Override
	public boolean isOp() {
		return op;
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public UUID getUniqueId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	@Override
	public InventoryView openInventory(final Inventory inventory) {
		view = new InventoryView() {
			@Override
			public Inventory getTopInventory() {
				return inventory;
			}
		};
		server.show(name + " opens " + ((StandinInventory) inventory).getTitle());
		return view;
	}

	@Override
	public void closeInventory() {
		if (view != null) {
			server.show(name + " closes " + ((StandinInventory) view.getTopInventory()).getTitle());
			view = null;
		}
	}

	public InventoryView getOpenInventory() {
		return view;
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Only the sound's name is printed, and location, volume and pitch are ignored; a server
		// plays the sound at that location with that volume and pitch.
		server.show(name + " hears " + sound);
	}

	@Override
	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		server.show(name + " sees the title " + title + " / " + subtitle);
	}
}
