/*
 * Checks the party commands end to end: creating a party, joining by invite code, listing,
 * leaving, kicking and the wins list. Each test builds a fresh server and uses TestServer.party to
 * set up the party "fun", with its owner first. Each player's chat lines are then compared either
 * with exact text or with the message for a language key.
 */
package org.ralrovex.platetopgames.party;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.ralrovex.platetopgames.TestServer.code;
import static org.ralrovex.platetopgames.TestServer.said;

import org.junit.jupiter.api.Test;
import org.ralrovex.platetopgames.TestServer;

public class PartyManagerTest {

	@Test
	void createOnePartyAPlayer() throws Exception {
		TestServer server = new TestServer();
		server.type("join Alex");
		assertEquals("Alex: You created the party fun.\n", server.type("Alex /plateparty create fun"));
		// A player holds one party at most, so a second create is refused with the same key as a
		// second join.
		assertEquals(said("Alex", "error.alreadyinparty") + "\n", server.type("Alex /plateparty create more"));
	}

	@Test
	void joinByTheNewestCodeUntilFull() throws Exception {
		TestServer server = new TestServer();
		server.party("Alex", "Bob");
		assertEquals(said("Bob", "error.onlyowner") + "\n", server.type("Bob /plateparty code"));
		// Two codes are taken in a row so the first can be shown to stop working once the second
		// replaces it.
		String oldCode = code(server.type("Alex /plateparty code"));
		String code = code(server.type("Alex /plateparty code"));
		assertTrue(code.matches("[A-Z0-9]{4}"));
		server.type("join Carl");
		// The new code may equal the old one, so the old-code check runs only when they differ.
		if (!code.equals(oldCode)) {
			assertEquals(said("Carl", "error.invaildcode") + "\n", server.type("Carl /plateparty join " + oldCode));
		}
		String joined = server.type("Carl /plateparty join " + code);
		// The joiner is told first, then the owner; Bob's notice is checked on its own, without
		// fixing where it falls.
		assertTrue(joined.contains("Carl: You joined the party fun.\nAlex: Carl joined the party.\n"));
		assertTrue(joined.contains("Bob: Carl joined the party.\n"));
		assertEquals(said("Carl", "error.alreadyinparty") + "\n", server.type("Carl /plateparty join " + code));
		// With Carl the party has three members, and these five bring it to eight, so Ian would be
		// the ninth and is refused.
		for (String member : new String[] { "Dan", "Eve", "Finn", "Gus", "Hana" }) {
			server.type("join " + member, member + " /plateparty join " + code);
		}
		server.type("join Ian");
		assertEquals(said("Ian", "error.partyisfull") + "\n", server.type("Ian /plateparty join " + code));
	}

	@Test
	void listMarksTheOwner() throws Exception {
		TestServer server = new TestServer();
		server.party("Alex", "Bob");
		// The owner is marked [O] in bold dark gray and members are shown in plain gray, between
		// blue rules.
		assertEquals("Bob: §9-----------------------\nBob: §6§l[fun]\nBob: §8§l[O] Alex\nBob: §7Bob\nBob: §9-----------------------\n",
				server.type("Bob /plateparty list"));
		server.type("join Carl");
		assertEquals(said("Carl", "error.notregistered") + "\n", server.type("Carl /plateparty list"));
	}

	@Test
	void membersLeaveAndTheOwnerDissolves() throws Exception {
		TestServer server = new TestServer();
		server.party("Alex", "Bob", "Carl");
		assertEquals("Carl: You left the party fun.\nAlex: Carl left the party.\nBob: Carl left the party.\n", server.type("Carl /plateparty leave"));
		// The game is started so that the owner's leaving also ends it for the others.
		server.type("Alex /platetop start yacht");
		String dissolved = server.type("Alex /plateparty leave");
		assertTrue(dissolved.startsWith("Alex: The owner Alex left, so the party is dissolved.\nBob: The owner Alex left, so the party is dissolved.\n"));
		// Bob, still viewing Alex's board, has it closed and is told the game is over.
		assertTrue(dissolved.contains("Bob closes §6§l[Yacht] §b-§e Alex §b-\nBob: The game is over.\n"));
		assertEquals(said("Bob", "error.notregistered") + "\n", server.type("Bob /plateparty list"));
		// Once the party is dissolved, no one is left in a party, the owner included.
		assertEquals(said("Alex", "error.notregistered") + "\n", server.type("Alex /plateparty leave"));
	}

	@Test
	void ownerKicksByNameOrOffline() throws Exception {
		TestServer server = new TestServer();
		server.party("Alex", "Bob", "Carl", "Dan");
		server.type("join Eve");
		assertEquals(said("Bob", "error.notownerorparty") + "\n", server.type("Bob /plateparty kick Carl"));
		assertEquals(said("Bob", "error.notownerorparty") + "\n", server.type("Bob /plateparty offkick"));
		// Eve is online but outside the party, while Nobody is unknown, and the two cases get
		// different keys.
		assertEquals(said("Alex", "error.onlymyplayer") + "\n", server.type("Alex /plateparty kick Eve"));
		assertEquals(said("Alex", "error.notexistplayer") + "\n", server.type("Alex /plateparty kick Nobody"));
		// The name matches regardless of case ("carl"); the remaining members are told first and
		// Carl last.
		assertEquals("Alex: Removed from the party: Carl\nBob: Removed from the party: Carl\nDan: Removed from the party: Carl\n"
				+ "Carl: You were removed from the party fun.\n", server.type("Alex /plateparty kick carl"));
		assertEquals(said("Alex", "error.notexistoff") + "\n", server.type("Alex /plateparty offkick"));
		server.type("quit Dan");
		// offkick removes the members who are offline, and each name is followed by a space, which
		// is why the line ends in "Dan ".
		assertEquals("Alex: Removed from the party: Dan \nBob: Removed from the party: Dan \n", server.type("Alex /plateparty offkick"));
		assertFalse(server.type("Alex /plateparty list").contains("Dan"));
	}

	@Test
	void winsOfEachMember() throws Exception {
		TestServer server = new TestServer();
		server.party("Alex", "Bob");
		// The wins list uses aqua rules where the member list uses blue, and shows a count for
		// each member.
		assertEquals("Bob: §b-----------------------\nBob: §6§l[fun]\nBob: §8§l[O] Alex: §e0 wins\nBob: §7Bob: §e0 wins\nBob: §b-----------------------\n",
				server.type("Bob /plateparty win"));
	}
}
