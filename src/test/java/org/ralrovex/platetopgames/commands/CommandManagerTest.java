/*
 * Drives the plug-in's two commands through the test server as typed chat lines and checks the
 * text each player or the console is shown. The tests cover the language the plug-in starts in,
 * the help shown for a bare, unknown or incomplete subcommand, and switching languages while it
 * runs. Each test builds its own server, so a language chosen in one test does not carry into the
 * next.
 */
package org.ralrovex.platetopgames.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.ralrovex.platetopgames.TestServer.said;

import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.ralrovex.platetopgames.TestServer;

public class CommandManagerTest {

	@Test
	void startsInTheSystemLanguageAndListsTheGames() throws Exception {
		Locale system = Locale.getDefault();
		try {
			// The default locale is set before the server is built, since the plug-in reads it
			// when it loads: Korean gives Korean text, while German gives English.
			Locale.setDefault(Locale.KOREAN);
			TestServer korean = new TestServer();
			assertTrue(korean.type("join Alex", "Alex /plateparty list").contains("Alex: 파티에 들어가 있지 않습니다."));
			Locale.setDefault(Locale.GERMAN);
			TestServer english = new TestServer();
			assertTrue(english.type("join Alex", "Alex /platetop list").contains("Alex: §eYacht"));
			assertTrue(english.type("Alex /plateparty list").contains("Alex: You are not in a party."));
		} finally {
			// Locale.setDefault changes the whole JVM, so the old locale is put back even when an
			// assertion fails.
			Locale.setDefault(system);
		}
	}

	@Test
	void helpForNoUnknownOrIncompleteSubcommand() throws Exception {
		TestServer server = new TestServer();
		server.type("join Alex");
		for (String line : new String[] { "Alex /platetop", "Alex /platetop dance", "Alex /platetop start", "Alex /platetop lang" }) {
			String shown = server.type(line);
			assertTrue(shown.startsWith("Alex: ---------- PlatetopGames ----------\nAlex: /platetop list"), line);
			// Every case shows the same help of five lines, starting with the header and the list
			// line.
			assertEquals(5, shown.split("\n").length, line);
		}
		for (String line : new String[] { "Alex /plateparty", "Alex /plateparty dance", "Alex /plateparty create", "Alex /plateparty join",
				"Alex /plateparty kick" }) {
			assertTrue(server.type(line).contains("Alex: /plateparty create <name>: create a party\n"), line);
		}
		// A sender that is not a player is refused, even for a complete subcommand.
		assertEquals("console: Only a player can use this command.\n", server.type("console /platetop list"));
		assertEquals("console: Only a player can use this command.\n", server.type("console /plateparty create fun"));
	}

	@Test
	void languageChangesForOperatorsOnly() throws Exception {
		TestServer server = new TestServer();
		server.type("join Alex");
		// said is looked up while English is still loaded, so it gives the English refusal.
		assertEquals(said("Alex", "error.onlyop") + "\n", server.type("Alex /platetop lang ko"));
		server.type("op Alex");
		assertEquals("Alex: 언어를 English에서 한국어(으)로 바꿨습니다.\n", server.type("Alex /platetop lang ko"));
		assertEquals("Alex: 파티에 들어가 있지 않습니다.\n", server.type("Alex /plateparty list"));
		assertEquals("Alex: 없는 언어입니다: en 또는 ko를 쓰세요.\n", server.type("Alex /platetop lang xx"));
		// The code is matched regardless of case, and the reply comes in the newly loaded
		// language, naming both languages.
		assertEquals("Alex: Language changed from 한국어 to English.\n", server.type("Alex /platetop lang EN"));
		assertEquals("Alex: You are not in a party.\n", server.type("Alex /plateparty list"));
	}
}
