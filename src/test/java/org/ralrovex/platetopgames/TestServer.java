package org.ralrovex.platetopgames;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ralrovex.platetopgames.localization.SetStrings;
import org.ralrovex.platetopgames.party.PartyManager;

import standin.StandinServer;

/**
 * The stand-in server with the built plug-in jar loaded, as the README's start runs it.
 */
public class TestServer {

	/**
	 * Reads one line of the "look" output. Group 1 is the slot number and group 2 is the rest of
	 * the slot's description.
	 */
	private static final Pattern SLOT = Pattern.compile("^\\S+ slot (\\d+): (.*)$");
	/**
	 * The minus sign is matched but not captured, so "§f-3-" gives 3, never -3.
	 */
	private static final Pattern NUMBER = Pattern.compile("\"(?:§.)+-?(\\d+)");

	/**
	 * Every line the server shows since the last type() call. type() empties it after reading.
	 */
	private final List<String> shown = new ArrayList<String>();
	private final StandinServer server;

	public TestServer() throws Exception {
		// The plug-in's classes stay loaded from one test to the next, and its parties with them.
		PartyManager.partys.clear();
		server = new StandinServer(shown::add);
		// Without the plugin.jar property, new File(null) throws a NullPointerException and no
		// test can start.
		server.load(new File(System.getProperty("plugin.jar")));
	}

	/**
	 * Plays the lines and returns all that was shown since the last call, a line each; a line the plug-in
	 * failed on fails the test.
	 */
	public String type(String... lines) {
		for (String line : lines) {
			server.type(line);
		}
		StringBuilder text = new StringBuilder();
		for (String line : shown) {
			// Every line is checked, so a plug-in error shown by an earlier call that never read
			// its output still fails the next call.
			assertFalse(line.startsWith("error: "), line);
			text.append(line).append('\n');
		}
		shown.clear();
		return text.toString();
	}

	/**
	 * The message of the key in the language loaded now, as a chat line to the player.
	 */
	public static String said(String player, String key) {
		return player + ": " + SetStrings.jsonStrings.get("platetopgames." + key).getAsString();
	}

	/**
	 * Joins the players, the first makes the party "fun" and the others join it by its code.
	 */
	public void party(String owner, String... members) {
		type("join " + owner, owner + " /plateparty create fun");
		String code = code(type(owner + " /plateparty code"));
		for (String member : members) {
			type("join " + member, member + " /plateparty join " + code);
		}
	}

	/**
	 * The invite code shown to the owner.
	 */
	public static String code(String shown) {
		// The pattern needs a space after the code, so a code at the very end of the text is not
		// found.
		Matcher code = Pattern.compile("Invite code: (\\w+) ").matcher(shown);
		assertTrue(code.find(), shown);
		return code.group(1);
	}

	/**
	 * The inventory the player has open: each filled slot's material, name, lore and enchantments.
	 */
	public Map<Integer, String> look(String player) {
		Map<Integer, String> slots = new HashMap<Integer, String>();
		for (String line : type(player + " look").split("\n")) {
			Matcher slot = SLOT.matcher(line);
			if (slot.matches()) {
				slots.put(Integer.parseInt(slot.group(1)), slot.group(2));
			}
		}
		return slots;
	}

	/**
	 * The score or die shown in a slot's name, such as 12 in "§7§o12" or 3 in "§f-3-".
	 */
	public static int number(String slot) {
		Matcher number = NUMBER.matcher(slot);
		// A name with no digits after its colour codes gives -1, not 0.
		return number.find() ? Integer.parseInt(number.group(1)) : -1;
	}

	/**
	 * Rolls on the player's turn and waits until every die has stopped.
	 */
	public String roll(String player) {
		// Slot 53 is the roll lever, and 110 ticks is enough for every die to stop.
		return type(player + " click 53", "wait 110");
	}
}
