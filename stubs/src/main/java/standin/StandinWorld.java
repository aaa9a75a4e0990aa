// Stand-in for a Minecraft world (see README): it holds the players' places and spawns fireworks only.
package standin;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class StandinWorld implements World {

	private final StandinServer server;

	StandinWorld(StandinServer server) {
		this.server = server;
	}

	@Override
	public <T extends Entity> T spawn(Location location, Class<T> clazz) {
		// Only fireworks spawn in this stub; a Bukkit world spawns other entity classes too.
		if (clazz != Firework.class) {
			throw new IllegalArgumentException("The stand-in world spawns fireworks only");
		}
		return clazz.cast(new StandinFirework(location));
	}

	private class StandinFirework implements Firework {

		private final Location location;
		private final UUID id = UUID.randomUUID();
		private StandinMeta meta = new StandinMeta();

		StandinFirework(Location location) {
			this.location = location;
		}

		@Override
		public Location getLocation() {
			return location.clone();
		}

		@Override
		public UUID getUniqueId() {
			return id;
		}

		// A firework reads no chat.
		@Override
		public void sendMessage(String message) {
		}

		@Override
		public boolean isOp() {
			return false;
		}

		@Override
		public FireworkMeta getFireworkMeta() {
			return meta.clone();
		}

		/**
		 * The firework flies once its meta is set, so that is when the players around see it.
		 */
		@Override
		public void setFireworkMeta(FireworkMeta meta) {
			this.meta = ((StandinMeta) meta).clone();
			server.showNear(location, "sees a firework" + this.meta);
		}
	}
}
