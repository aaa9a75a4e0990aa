/*
 * Plays Yacht games on the test server and checks the board each player sees, reading its slots
 * back through look and TestServer.number; time moves only by typed waits. The slots are fixed:
 * twelve score cells, five dice and the rail column, plus 53 for the lever that rolls, 52 for the
 * door between boards, 51 for the clock and 40 for the total. The tests cover starting a game,
 * rolling and keeping dice, recording, moving between boards, the turn timer, rank carts, the end
 * and ranking, the upper bonus, stopping, and members leaving mid-game.
 */
package org.ralrovex.platetopgames.yacht;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;
import static org.ralrovex.platetopgames.TestServer.number;
import static org.ralrovex.platetopgames.TestServer.said;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.ralrovex.platetopgames.TestServer;
import org.ralrovex.platetopgames.party.PartyManager;
import org.ralrovex.platetopgames.party.PlayerParty;

public class YachtManagerTest {

	// Score cells from aces to yacht, and the dice
	private static final int[] CELLS = { 1, 3, 10, 12, 19, 21, 28, 30, 37, 39, 46, 48 };
	private static final int[] DICE = { 6, 8, 25, 42, 44 };
	/**
	 * The same slots as YachtCart's rail column, from top to bottom.
	 */
	private static final int[] RAIL = { 5, 14, 23, 32, 41, 50 };

	private static String board(String owner) {
		return "§6§l[Yacht] §b-§e " + owner + " §b-";
	}

	private static TestServer started(String owner, String... members) throws Exception {
		TestServer server = new TestServer();
		server.party(owner, members);
		server.type(owner + " /platetop start yacht");
		return server;
	}

	/**
	 * Every unrecorded upper cell and Choice preview the score of the five dice on the board.
	 */
	private static void assertPreviewsMatchDice(Map<Integer, String> board) {
		// Counts dice by face, leaving index 0 unused: dice 6,1,5,1,3 give faces[1] = 2, so the
		// aces cell must show 1 × 2 = 2, and the Choice slot 28 must show 16.
		int[] faces = new int[7];
		int sum = 0;
		for (int die : DICE) {
			faces[number(board.get(die))]++;
			sum += number(board.get(die));
		}
		for (int face = 1; face <= 6; face++) {
			assertEquals(face * faces[face], number(board.get(CELLS[face - 1])), board.toString());
		}
		assertEquals(sum, number(board.get(28)), board.toString());
	}

	@Test
	void startOpensTheFirstBoardForAll() throws Exception {
		TestServer server = new TestServer();
		server.party("Alex", "Bob");
		server.type("join Carl", "Carl /plateparty create solo");
		// A party of one is refused, because a game needs at least two players.
		assertEquals("Carl: This game needs at least 2 players.\n", server.type("Carl /platetop start yacht"));
		assertEquals(said("Bob", "error.onlyowner") + "\n", server.type("Bob /platetop start yacht"));
		assertEquals(said("Alex", "error.notexistgame") + "\n", server.type("Alex /platetop start chess"));
		server.type("quit Bob");
		// An offline member blocks the start even though the party has two members.
		assertEquals(said("Alex", "error.notonline") + "\n", server.type("Alex /platetop start yacht"));
		server.type("join Bob");
		// Both members open the owner's board, because the owner takes the first turn.
		assertEquals("Alex opens " + board("Alex") + "\nBob opens " + board("Alex") + "\n", server.type("Alex /platetop start yacht", "wait 1"));
		Map<Integer, String> board = server.look("Bob");
		// A fresh board has three rolls left, a 90-second clock, a total of 0 marked as in the
		// lead, blank dice and blank cells.
		assertEquals("LEVER \"Roll the dice\" lore [Rolls left: 3]", board.get(53));
		assertEquals("CLOCK \"90 seconds left\"", board.get(51));
		assertEquals("ENCHANTED_GOLDEN_APPLE \"Total: 0\" lore [In the lead]", board.get(40));
		for (int die : DICE) {
			assertEquals("GLASS \"Die\"", board.get(die));
		}
		for (int cell : CELLS) {
			assertEquals("MAP \"§r-\"", board.get(cell));
		}
		assertEquals(said("Alex", "error.alreadyplaying") + "\n", server.type("Alex /platetop start yacht"));
		// An offline member is reported before the game already running.
		server.type("quit Bob");
		assertEquals(said("Alex", "error.notonline") + "\n", server.type("Alex /platetop start yacht"));
	}

	@Test
	void turnRollsPreviewsAndRecords() throws Exception {
		TestServer server = started("Alex", "Bob");
		// A die cannot be kept before the first roll.
		assertTrue(server.type("Alex click 6").startsWith(said("Alex", "yacht.rollfirst")));
		// A second lever click while the dice are still turning is refused; the wait 110 then lets
		// them stop.
		assertTrue(server.type("Alex click 53", "Alex click 53").contains(said("Alex", "error.cantcontrol")));
		server.type("wait 110");
		Map<Integer, String> board = server.look("Alex");
		assertPreviewsMatchDice(board);
		assertEquals("LEVER \"Roll the dice\" lore [Rolls left: 2]", board.get(53));
		int choice = number(board.get(28));
		server.type("Alex click 28");
		board = server.look("Bob");
		// Bob still views Alex's board, so he sees the recorded score in bold yellow and added to
		// the total, while unrecorded cells stay blank.
		assertEquals("FILLED_MAP \"§e§l" + choice + "\"", board.get(28));
		assertTrue(board.get(40).contains("\"Total: " + choice + "\""));
		assertEquals("MAP \"§r-\"", board.get(1));
		// After a cell is recorded, the turn passes once the wait runs out, and both players open
		// Bob's board.
		String next = server.type("wait 100");
		assertTrue(next.contains("Alex opens " + board("Bob") + "\nBob opens " + board("Bob") + "\n"));
		// The door takes Alex back to his own board, which still holds the recorded Choice.
		assertTrue(server.type("Alex click 52").contains("Alex opens " + board("Alex")));
		assertEquals("FILLED_MAP \"§e§l" + choice + "\"", server.look("Alex").get(28));
	}

	@Test
	void keptDiceKeepTheirValueInTheNextRoll() throws Exception {
		TestServer server = started("Alex", "Bob");
		server.roll("Alex");
		Map<Integer, String> first = server.look("Alex");
		// Clicking a die after a roll toggles keep, and a kept die gains a KEEP lore and a
		// protection enchantment.
		server.type("Alex click 6", "Alex click 44");
		assertTrue(server.look("Alex").get(44).endsWith(" lore [§a§lKEEP] enchanted [protection]"));
		server.roll("Alex");
		Map<Integer, String> second = server.look("Alex");
		// With the keep marks stripped, the kept dice read the same as before the roll.
		assertEquals(first.get(6), second.get(6).replace(" lore [§a§lKEEP] enchanted [protection]", ""));
		assertEquals(first.get(44), second.get(44).replace(" lore [§a§lKEEP] enchanted [protection]", ""));
		assertPreviewsMatchDice(second);
		server.type("Alex click 6");
		// Clicking a kept die again releases it, and its item returns to the plain form it had
		// after the first roll.
		assertEquals(first.get(6), server.look("Alex").get(6));
		server.roll("Alex");
		assertPreviewsMatchDice(server.look("Alex"));
		// Slot 44 was never released, so it is still kept after the third roll.
		assertTrue(server.look("Alex").get(44).endsWith("enchanted [protection]"));
	}

	@Test
	void rollsRunOutAndCellsRecordOnce() throws Exception {
		TestServer server = started("Alex", "Bob");
		server.roll("Alex");
		for (int die : DICE) {
			server.type("Alex click " + die);
		}
		assertTrue(server.type("Alex click 53").startsWith(said("Alex", "yacht.keepedevery")));
		server.type("Alex click 8");
		server.roll("Alex");
		server.roll("Alex");
		// The first roll plus these two makes three, so the refused click with all dice kept used
		// no roll, and a fourth roll is refused.
		assertTrue(server.type("Alex click 53").startsWith(said("Alex", "yacht.cantroll")));
		server.type("Alex click 1", "wait 100");
		server.roll("Bob");
		server.type("Bob click 1", "wait 100");
		server.roll("Alex");
		// Aces were recorded on Alex's first turn, so the cell cannot take a second score.
		assertTrue(server.type("Alex click 1").startsWith(said("Alex", "yacht.alreadyrecord")));
	}

	@Test
	void doorsMoveBetweenBoards() throws Exception {
		TestServer server = started("Alex", "Bob");
		// Slot 0 of another player's board is refused to Bob.
		assertTrue(server.type("Bob click 0").startsWith(said("Bob", "error.onlymyboard")));
		// The door leads from another's board to one's own, and from one's own to the board of the
		// current turn; Alex's own board is the current one, so he has nowhere to go.
		assertTrue(server.type("Alex click 52").startsWith(said("Alex", "error.alreadyinboard")));
		assertTrue(server.type("Bob click 52").contains("Bob opens " + board("Bob")));
		// Bob is on his own board but it is not his turn, so he cannot roll.
		assertTrue(server.type("Bob click 53").startsWith(said("Bob", "error.notplayingboard")));
		// A shift-click in Bob's own inventory below the board moves nothing into the board.
		server.type("give Bob STONE", "Bob shift-click 54");
		// Slots 0 to 53 are the board, so slot 54 is in Bob's own inventory, and the stone stays
		// there.
		assertEquals("STONE", server.look("Bob").get(54));
		assertTrue(server.type("Bob click 52").contains("Bob opens " + board("Alex")));
		server.type("Bob click 52");
		// open takes a member to the board of the game now playing, from wherever they are.
		assertEquals("Bob: fun: opening the §6§l[Yacht] board.\nBob opens " + board("Alex") + "\n", server.type("Bob /plateparty open"));
		server.type("Alex /platetop stop");
		// After the stop there is no game to open.
		assertEquals(said("Bob", "error.notplaying") + "\n", server.type("Bob /plateparty open"));
	}

	@Test
	void timerRollsThenRecordsWhenTimeIsUp() throws Exception {
		TestServer server = started("Alex", "Bob");
		// After wait 1800 the 90-second clock still shows one second, and one more wait runs it
		// out.
		assertFalse(server.type("wait 1800").contains("Time is up"));
		assertEquals("CLOCK \"1 seconds left\"", server.look("Alex").get(51));
		assertTrue(server.type("wait 1").contains(said("Alex", "game.timeover")));
		server.type("wait 110");
		// Time ran out before any roll, so the game rolled once for Alex, leaving two rolls.
		assertEquals("LEVER \"Roll the dice\" lore [Rolls left: 2]", server.look("Alex").get(53));
		server.roll("Alex");
		server.roll("Alex");
		String timeOver = server.type("wait 1801");
		assertTrue(timeOver.contains(said("Alex", "game.timeover")));
		// With all three rolls used, time-up records a cell instead; here slot 1, aces, is filled.
		assertTrue(server.look("Alex").get(1).startsWith("FILLED_MAP"));
		assertTrue(server.type("wait 100").contains("Alex opens " + board("Bob")));
	}

	@Test
	void rankSendsItsCartDownTheRail() throws Exception {
		TestServer server = started("Alex", "Bob");
		// Recording only cells that send no cart, until a roll shows four of a kind, a full house or a straight
		int[] plain = { 1, 3, 10, 12, 19, 21, 28 };
		for (int turn = 0; turn < 2 * plain.length; turn++) {
			String player = turn % 2 == 0 ? "Alex" : "Bob";
			for (int roll = 0; roll < 3; roll++) {
				server.type(player + " click 53");
				Map<Integer, String> board = server.look(player);
				// Until the dice stop and the cells preview their scores
				for (int tick = 0; tick < 120 && !board.toString().contains("MAP \"§7§o"); tick++) {
					server.type("wait 1");
					board = server.look(player);
				}
				// Works out the expected cart from the previews, testing straights first: large
				// gives a furnace cart and small a hopper cart, then yacht a TNT cart, four of a
				// kind a command-block cart, and a full house a chest cart. For example, five
				// fours preview both 37 and 48 and so give TNT, even though their full-house cell
				// shows 20.
				String cart = number(board.get(39)) > 0 ? (number(board.get(46)) > 0 ? "FURNACE_MINECART" : "HOPPER_MINECART")
						: number(board.get(37)) > 0 ? (number(board.get(48)) > 0 ? "TNT_MINECART" : "COMMAND_BLOCK_MINECART")
								: number(board.get(30)) > 0 ? "CHEST_MINECART" : null;
				if (cart != null) {
					server.type("wait 8");
					board = server.look(player);
					assertEquals(cart, board.get(RAIL[1]));
					// The cart has reached the second rail slot and the first is rail again, since
					// YachtCart puts the rail back behind it.
					assertTrue(board.get(RAIL[0]).startsWith("POWERED_RAIL"));
					server.type("wait 40");
					board = server.look(player);
					for (int rail : RAIL) {
						// After 40 more, the cart has passed the last slot and the whole column is
						// rail again.
						assertEquals("POWERED_RAIL \"§6§l◆\"", board.get(rail));
					}
					return;
				}
			}
			// turn/2 gives both players the same plain cell in each round, so no one records a
			// cell twice; 14 turns of three rolls make the 42 in the fail message.
			server.type(player + " click " + plain[turn / 2], "wait 100");
		}
		fail("No roll in 42 showed a rank with a cart");
	}

	@Test
	void twelveRoundsEndWithResults() throws Exception {
		TestServer server = started("Alex", "Bob");
		String end = "";
		for (int cell : CELLS) {
			for (String player : new String[] { "Alex", "Bob" }) {
				server.roll(player);
				// The two waits let the turn pass and, after the last record, let the results
				// appear.
				end = server.type(player + " click " + cell, "wait 100", "wait 70");
			}
		}
		assertTrue(end.contains("Alex: ------------- Results -------------\n"), end);
		// Group 1 holds every name on rank 1, so a tie puts both players there.
		Matcher first = Pattern.compile("Alex: §6§l\\[1#\\]((?: §a\\w+ \\|)+)\n").matcher(end);
		assertTrue(first.find(), end);
		for (String player : new String[] { "Alex", "Bob" }) {
			boolean won = first.group(1).contains(" §a" + player + " |");
			// Winners see the Winner! title and a firework, while any other player gets the 2#
			// title.
			assertEquals(won, end.contains(player + " sees the title Winner! / fun: §6§l[Yacht], 2 players\n"));
			assertEquals(won, end.contains(player + " sees a firework ["));
			assertEquals(won, !end.contains(player + " sees the title §b§l2# / fun: §6§l[Yacht], 2 players\n"));
			// Bob takes the last turn, so both players close his board.
			assertTrue(end.contains(player + " closes " + board("Bob") + "\n" + player + ": The game is over.\n"));
			// The wins list shows a count of 1 for each winner and 0 for the others.
			assertTrue(server.type("Alex /plateparty win").contains(": §e" + (won ? 1 : 0) + " wins\n"));
		}
	}

	@Test
	void tiedPlayersShareARank() throws Exception {
		TestServer server = started("Alex", "Bob", "Carl");
		server.roll("Alex");
		server.type("Alex click 28", "wait 100");
		((YachtManager) PartyManager.partys.get(0).playingGame).endGame();
		// No lines are played; this only collects what endGame showed.
		String end = server.type();
		// Choice is at least 5, so Alex leads alone, and Bob and Carl tie at 0 on rank 2 in either
		// order.
		assertTrue(Pattern.compile("Bob: §6§l\\[1#\\] §aAlex \\|\nBob: §b\\[2#\\] §a(Bob \\| §aCarl|Carl \\| §aBob) \\|\nBob: §e-+\n")
				.matcher(end).find(), end);
		assertTrue(end.contains("Alex sees the title Winner!"));
		// A shared second place still gets the 2# title, and Bob hears the chicken sound.
		assertTrue(end.contains("Bob sees the title §b§l2# / fun: §6§l[Yacht], 3 players\nBob hears ENTITY_CHICKEN_AMBIENT\n"));
		assertTrue(end.contains("Carl sees the title §b§l2# / fun: §6§l[Yacht], 3 players\n"));
	}

	@SuppressWarnings("unchecked")
	@Test
	void upperBonusIsGrantedOnce() throws Exception {
		TestServer server = started("Alex", "Bob");
		PlayerParty party = PartyManager.partys.get(0);
		Field field = YachtManager.class.getDeclaredField("playerScores");
		field.setAccessible(true);
		// The int[] taken from the map is the game's own array, so writing to it changes the
		// game's scores without any record.
		int[] scores = ((Map<UUID, int[]>) field.get(party.playingGame)).get(party.getOwner());
		server.roll("Alex");
		Map<Integer, String> board = server.look("Alex");
		int crossing = 0;
		// Five dice always leave some upper cell at 3 or more: staying below 3 allows at most two
		// 1s and one 2, which is three dice, not five.
		while (number(board.get(CELLS[crossing])) < 3) {
			crossing++;
		}
		// A second unrecorded upper cell, one past the crossing cell, wrapping to aces after
		// sixes.
		int later = (crossing + 1) % 6;
		// 60 in the other four upper cells, so the record at the crossing cell reaches 63
		for (int i = 0; i < 6; i++) {
			scores[i] = i == crossing || i == later ? 0 : 15;
		}
		// For example, a crossing cell showing 4 makes the upper sum 64, past 63.
		int upper = 60 + number(board.get(CELLS[crossing]));
		// Reaching 63 plays the level-up sound.
		assertTrue(server.type("Alex click " + CELLS[crossing]).contains("Alex hears ENTITY_PLAYER_LEVELUP"));
		board = server.look("Alex");
		// Slot 13 shows the upper sum against 63 with the +35 bonus, which the total also
		// includes.
		assertTrue(board.get(13).startsWith("LIME_DYE \"§b" + upper + "/63 §6§l+35\""));
		assertTrue(board.get(40).contains("\"Total: " + (upper + 35) + "\""));
		server.type("wait 100");
		server.roll("Bob");
		server.type("Bob click 28", "wait 100");
		server.roll("Alex");
		upper += number(server.look("Alex").get(CELLS[later]));
		// The sum is already past 63, so a second upper record plays no level-up and the bonus
		// stays a single +35.
		assertFalse(server.type("Alex click " + CELLS[later]).contains("LEVELUP"));
		board = server.look("Alex");
		assertTrue(board.get(13).startsWith("LIME_DYE \"§b" + upper + "/63 §6§l+35\""));
		assertTrue(board.get(40).contains("\"Total: " + (upper + 35) + "\""));
	}

	@Test
	void ownerStopsTheGame() throws Exception {
		TestServer server = new TestServer();
		server.party("Alex", "Bob");
		// stop is refused when no game is running.
		assertEquals(said("Alex", "error.notplaying") + "\n", server.type("Alex /platetop stop"));
		server.type("Alex /platetop start yacht", "Alex click 53");
		// Only the owner can stop the game.
		assertEquals(said("Bob", "error.notownerorparty") + "\n", server.type("Bob /platetop stop"));
		assertEquals("Alex closes " + board("Alex") + "\nAlex: The game is over.\nBob closes " + board("Alex") + "\nBob: The game is over.\n",
				server.type("Alex /platetop stop"));
		// Nothing appears over 2000 more: the rolling dice and the timer ended with the game.
		assertEquals("", server.type("wait 2000"));
		// The party can start a new game after a stop.
		assertTrue(server.type("Alex /platetop start yacht").contains("Bob opens " + board("Alex")));
	}

	@Test
	void leavingMembersLeaveTheGame() throws Exception {
		// Turns follow the order in which members joined, from Alex to Eve.
		TestServer server = started("Alex", "Fay", "Gus", "Bob", "Carl", "Dan", "Eve");
		String left = server.type("Eve /plateparty leave");
		for (String player : new String[] { "Alex", "Bob", "Carl", "Dan", "Eve" }) {
			// The listed members, Eve included, are each told she left.
			assertTrue(left.contains(player + ": Eve has left the game.\n"), left);
		}
		// Eve no longer has a board to move to.
		assertTrue(server.type("Eve click 52").startsWith(said("Eve", "error.notexistboard")));
		server.roll("Alex");
		server.type("Alex click 28", "wait 100");
		// Fay leaves right after recording: her recorded turn end moves the turn once, to Gus.
		server.roll("Fay");
		left = server.type("Fay click 28", "Fay /plateparty leave", "wait 150");
		assertTrue(left.contains("Alex opens " + board("Gus") + "\n"), left);
		assertFalse(left.contains(board("Bob")), left);
		// Gus leaves while his dice roll: Bob's turn follows once they stop, with no scores from them.
		left = server.type("Gus click 53", "Gus /plateparty leave", "wait 110");
		assertTrue(left.contains("Alex opens " + board("Bob") + "\n"), left);
		Map<Integer, String> board = server.look("Bob");
		for (int cell : CELLS) {
			assertEquals("MAP \"§r-\"", board.get(cell));
		}
		// Bob leaves 60 seconds into his turn: Carl's turn follows, on a clock of its own.
		left = server.type("wait 1200", "Bob /plateparty leave", "wait 1");
		assertTrue(left.contains("Alex: Bob has left the game.\n"), left);
		assertTrue(left.contains("Alex opens " + board("Carl") + "\n"), left);
		// Bob had used 1200 of the turn, so if Carl's turn kept that clock, the 1801 that time-up
		// takes would pass within these 1700.
		assertFalse(server.type("wait 1700").contains("Time is up"));
		// Dan, last in order, leaves on his turn: the round ends and Alex's turn follows.
		server.roll("Carl");
		server.type("Carl click 28", "wait 100");
		assertTrue(server.type("Dan /plateparty leave", "wait 1").contains("Alex opens " + board("Alex") + "\n"));
		// Kicking Carl leaves Alex alone, below the two players a game needs, so the game ends.
		String kicked = server.type("Alex /plateparty kick Carl");
		assertTrue(kicked.contains("Alex: Carl has left the game.\n"));
		assertTrue(kicked.contains("Alex: The game is over.\n"));
		// With the game over there is nothing left to stop.
		assertEquals(said("Alex", "error.notplaying") + "\n", server.type("Alex /platetop stop"));
	}
}
