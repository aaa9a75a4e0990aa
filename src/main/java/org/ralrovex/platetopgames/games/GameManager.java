/*
 * Starts a game for the party the player owns. It scans PartyManager.partys for the first party
 * whose owner UUID matches. Yacht is the only game name handled, and it starts only after
 * checkCanPlaying passes, by constructing YachtManager with the plugin and the party. Unknown
 * names and players who own no party get localized errors.
 */
package org.ralrovex.platetopgames.games;

import org.bukkit.entity.Player;
import org.ralrovex.platetopgames.localization.SetStrings;
import org.ralrovex.platetopgames.main.PlatetopGames;
import org.ralrovex.platetopgames.party.PartyManager;
import org.ralrovex.platetopgames.party.PlayerParty;
import org.ralrovex.platetopgames.yacht.YachtManager;

public class GameManager {
	
	private PlatetopGames plugin;
	
	public GameManager(PlatetopGames plugin) {
		this.plugin = plugin;
	}
	
	public void createGame(Player player, String game) {
		for (PlayerParty party: PartyManager.partys) {
			if (party.getOwner().equals(player.getUniqueId())) {
				switch (game.toLowerCase()) {					
					case "yacht": {						
						if (checkCanPlaying(player, party.getPlayers().size(), 2, party.playingGame != null, party.checkOnline())) {							
							new YachtManager(plugin, party);
						}
						// Returns whether or not the game started, so the unknown-game message
						// only appears for names that reach default.
						return;
					}
					default: break;
				}
				player.sendMessage(SetStrings.jsonStrings.get("platetopgames.error.notexistgame").getAsString());
				return;
			}
		}
		player.sendMessage(SetStrings.jsonStrings.get("platetopgames.error.onlyowner").getAsString());
	}
	
	/**
	 * Reports only the first failing check, in this order: everyone online, not already playing,
	 * enough members. For example, members 1 and minNum 2 fails the third check and sends the
	 * message with {0} replaced by "2".
	 */
	public boolean checkCanPlaying(Player player, int members, int minNum, boolean alreadyPlaying, boolean checkOnline) {
		if (!checkOnline) {
			player.sendMessage(SetStrings.jsonStrings.get("platetopgames.error.notonline").getAsString());
			return false;
		}
		if (alreadyPlaying) {
			player.sendMessage(SetStrings.jsonStrings.get("platetopgames.error.alreadyplaying").getAsString());
			return false;
		}
		if (minNum > members) {
			player.sendMessage(SetStrings.jsonStrings.get("platetopgames.error.notrequired").getAsString().replace("{0}", Integer.toString(minNum)));
			return false;
		}
		return true;
	}
}
