// Stand-in for a Minecraft server (see README): it loads plug-in jars by their plugin.yml, calls onEnable, then
// plays typed lines, one action each, and prints what each player is shown.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class StandinServer implements Server, PluginManager {

	public static final String USAGE = "Lines: join NAME | quit NAME | op NAME | give NAME MATERIAL | wait TICKS | console /COMMAND"
			+ " | NAME /COMMAND | NAME click SLOT | NAME shift-click SLOT | NAME look";

	private final Consumer<String> out;
	private final Map<UUID, StandinPlayer> players = new LinkedHashMap<UUID, StandinPlayer>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Task> tasks = new ArrayList<Task>();
	private final StandinWorld world = new StandinWorld(this);
	private long currentTick;

	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			show("console: " + message);
		}

		@Override
		public boolean isOp() {
			return true;
		}
	};

	public StandinServer(Consumer<String> out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	/**
	 * Arguments: the plug-in jars to load. Then one action a line from standard input.
	 */
	public static void main(String[] args) throws Exception {
		PrintStream stdout = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		StandinServer server = new StandinServer(stdout::println);
		for (String jar : args) {
			server.load(new File(jar));
		}
		server.show(USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.type(line);
		}
	}

	@SuppressWarnings("unchecked")
	public JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		URL descriptionFile = loader.findResource("plugin.yml");
		if (descriptionFile == null) {
			throw new IOException(jar + " holds no plugin.yml");
		}
		Map<String, Object> description;
		try (InputStream in = descriptionFile.openStream()) {
			description = new Yaml().load(in);
		}
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		if (declared != null) {
			for (String name : declared.keySet()) {
				commands.put(name.toLowerCase(), new PluginCommand(name));
			}
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		show("Enabled " + description.get("name") + " " + description.get("version"));
		return plugin;
	}

	/**
	 * Plays one typed line; see USAGE.
	 */
	public void type(String line) {
		String[] words = line.trim().split("\\s+", 2);
		String rest = words.length > 1 ? words[1] : "";
		try {
			switch (words[0]) {
			case "":
				return;
			case "join":
				join(rest);
				return;
			case "quit":
				StandinPlayer leaving = online(rest);
				leaving.closeInventory();
				leaving.online = false;
				show(leaving.getName() + " left the game");
				return;
			case "op":
				find(rest).op = true;
				show(rest + " is now an operator");
				return;
			case "give":
				String[] given = rest.split("\\s+");
				if (given.length != 2) {
					throw new IllegalArgumentException(USAGE);
				}
				StandinInventory own = online(given[0]).inventory;
				if (own.firstEmpty() < 0) {
					throw new IllegalArgumentException(given[0] + "'s inventory is full");
				}
				own.setItem(own.firstEmpty(), new ItemStack(Material.valueOf(given[1].toUpperCase())));
				return;
			case "wait":
				for (long ticks = Long.parseLong(rest); ticks > 0; ticks--) {
					tick();
				}
				return;
			case "console":
				command(console, rest);
				return;
			}
			StandinPlayer player = online(words[0]);
			if (rest.startsWith("/")) {
				command(player, rest);
			} else if (rest.equals("look")) {
				look(player);
			} else if (rest.startsWith("click ")) {
				click(player, Integer.parseInt(rest.substring(6).trim()), false);
			} else if (rest.startsWith("shift-click ")) {
				click(player, Integer.parseInt(rest.substring(12).trim()), true);
			} else {
				show(USAGE);
			}
		} catch (NumberFormatException e) {
			show(USAGE);
		} catch (IllegalArgumentException e) {
			show(e.getMessage());
		}
	}

	private void join(String name) {
		if (name.isEmpty() || name.contains(" ")) {
			throw new IllegalArgumentException(USAGE);
		}
		StandinPlayer player = players.get(offlineId(name));
		if (player == null) {
			// Players stand 100 blocks apart, so each sees only the fireworks launched around them.
			player = new StandinPlayer(this, name, offlineId(name), new Location(world, 100 * players.size(), 64, 0));
			players.put(player.getUniqueId(), player);
		}
		player.online = true;
		show(player.getName() + " joined the game");
	}

	private static UUID offlineId(String name) {
		// Unlike an offline-mode server, which hashes the name as typed, this lowercases the name
		// first, so "Alice" and "alice" get one id and are one player.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name.toLowerCase()).getBytes(StandardCharsets.UTF_8));
	}

	private StandinPlayer find(String name) {
		StandinPlayer player = players.get(offlineId(name));
		if (player == null) {
			throw new IllegalArgumentException("No player " + name + " has joined");
		}
		return player;
	}

	private StandinPlayer online(String name) {
		StandinPlayer player = find(name);
		if (!player.online) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	/**
	 * Arguments are split on single spaces, as a server splits a typed command.
	 */
	private void command(CommandSender sender, String text) {
		String[] words = text.replaceFirst("^/", "").split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Commands: " + commands.keySet());
			return;
		}
		try {
			// The executor's return value is dropped here, so returning false shows nothing;
			// Bukkit sends the sender the command's usage message from plugin.yml in that case.
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			report(e);
		}
	}

	/**
	 * Slots are numbered as a server numbers a view's: the open inventory's first, then the player's own.
	 */
	private void click(StandinPlayer player, int slot, boolean shift) {
		StandinInventory top = openInventory(player);
		StandinInventory clicked = slot < top.getSize() ? top : player.inventory;
		int index = clicked == top ? slot : slot - top.getSize();
		if (slot < 0 || index >= clicked.getSize()) {
			throw new IllegalArgumentException("Slots go from 0 to " + (top.getSize() + player.inventory.getSize() - 1));
		}
		InventoryClickEvent event = new InventoryClickEvent(player, top, clicked, index, shift);
		try {
			InventoryClickEvent.getHandlerList().call(event);
		} catch (InvocationTargetException e) {
			report(e.getCause());
		} catch (ReflectiveOperationException e) {
			report(e);
		}
		// A shift-click that no handler cancelled moves the stack into the first empty slot of the other inventory.
		StandinInventory other = clicked == top ? player.inventory : top;
		if (shift && !event.isCancelled() && clicked.getItem(index) != null && other.firstEmpty() >= 0) {
			other.setItem(other.firstEmpty(), clicked.getItem(index));
			clicked.setItem(index, null);
		}
	}

	private void look(StandinPlayer player) {
		StandinInventory top = openInventory(player);
		show(player.getName() + " looks at " + top.getTitle());
		for (int slot = 0; slot < top.getSize() + player.inventory.getSize(); slot++) {
			ItemStack item = slot < top.getSize() ? top.getItem(slot) : player.inventory.getItem(slot - top.getSize());
			if (item != null) {
				show(player.getName() + " slot " + slot + ": " + item);
			}
		}
	}

	private static StandinInventory openInventory(StandinPlayer player) {
		if (player.getOpenInventory() == null) {
			throw new IllegalArgumentException(player.getName() + " has no inventory open");
		}
		return (StandinInventory) player.getOpenInventory().getTopInventory();
	}

	private void tick() {
		currentTick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (!task.cancelled && task.next <= currentTick) {
				if (task.period > 0) {
					task.next += task.period;
				} else {
					task.cancelled = true;
				}
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					report(e);
				}
			}
		}
		tasks.removeIf(task -> task.cancelled);
	}

	/**
	 * A delay of 0 runs on the next tick; a period of 0 runs once.
	 */
	public BukkitTask schedule(Runnable runnable, long delay, long period) {
		Task task = new Task(runnable, currentTick + Math.max(delay, 1), period);
		tasks.add(task);
		return task;
	}

	void show(String line) {
		out.accept(line);
	}

	void showNear(Location location, String text) {
		for (StandinPlayer player : players.values()) {
			if (player.online && player.getLocation().distance(location) <= 16) {
				show(player.getName() + " " + text);
			}
		}
	}

	private void report(Throwable error) {
		show("error: " + error);
		error.printStackTrace();
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// No size check is made here and the owner is dropped; Bukkit throws
		// IllegalArgumentException for a custom inventory whose size is not a multiple of 9 from 9
		// to 54.
		return new StandinInventory(size, title);
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	@Override
	public Player getPlayer(UUID id) {
		StandinPlayer player = players.get(id);
		return player != null && player.online ? player : null;
	}

	@Override
	public OfflinePlayer getOfflinePlayer(UUID id) {
		StandinPlayer player = players.get(id);
		return player != null ? player : new StandinPlayer(this, null, id, null);
	}

	@Override
	public OfflinePlayer[] getOfflinePlayers() {
		return players.values().toArray(new OfflinePlayer[0]);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are scanned here, while Bukkit also registers non-public
		// @EventHandler methods declared in the listener's own class.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				try {
					((HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null)).register(listener, method);
				} catch (ReflectiveOperationException e) {
					throw new IllegalArgumentException(method + " takes no event with a handler list", e);
				}
			}
		}
	}

	private static class Task implements BukkitTask {

		private final Runnable runnable;
		private final long period;
		private long next;
		private boolean cancelled;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}

		@Override
		public void cancel() {
			cancelled = true;
		}
	}
}
