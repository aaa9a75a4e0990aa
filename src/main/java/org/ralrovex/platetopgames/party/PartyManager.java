/*
 * Handles each party command for a player as a static method that scans the shared partys list for
 * the caller's party, acts on it and replies with Bukkit messages whose text comes from
 * SetStrings.jsonStrings. Membership is found by walking each party's player list, and ownership
 * by comparing with getOwner(). A command acts on the first matching party and returns, or falls
 * through to an error message. createParty and joinParty refuse a player who is already in any
 * party, which keeps each player in at most one party. Invite codes made by generateCode are what
 * joinParty matches.
 */
package org.ralrovex.platetopgames.party;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.ralrovex.platetopgames.localization.SetStrings;
import org.ralrovex.platetopgames.util.ColorChat;

public class PartyManager {
	/**
	 * Shared by every method here; a party leaves it only when its owner calls leaveParty.
	 */
	public static List<PlayerParty> partys = new ArrayList<PlayerParty>();

	/**
	 * Returns false and sends an error when the player is already a member of any party; otherwise
	 * adds a new party owned by them and sends the create message with {0} replaced by the party
	 * name.
	 */
	public static boolean createParty(String partyname, UUID playerID) {
		for (PlayerParty party : partys) {
			for (UUID id : party.getPlayers()) {
				if (playerID.equals(id)) {
					// message already in party
					Bukkit.getPlayer(playerID).sendMessage(SetStrings.jsonStrings.get("platetopgames.error.alreadyinparty").getAsString());
					return false;
				}
			}
		}
		partys.add(new PlayerParty(partyname, playerID));
		Bukkit.getPlayer(playerID).sendMessage(SetStrings.jsonStrings.get("platetopgames.party.create").getAsString().replace("{0}", partyname));
		return true;
	}

	/**
	 * The owner leaving dissolves the whole party, while any other member is only removed from it;
	 * a player in no party gets the notregistered error.
	 */
	public static void leaveParty(UUID playerID) {
		for (PlayerParty party : partys) {
			if (playerID.equals(party.getOwner())) {
				// The message is built once and sent to every member who is online, the owner
				// included.
				String tempstring = SetStrings.jsonStrings.get("platetopgames.party.removebyowner").getAsString().replace("{0}", party.getOwnerName());
				for (UUID uid : party.getPlayers()) {
					if (Bukkit.getPlayer(uid) != null) {
						Bukkit.getPlayer(uid).sendMessage(tempstring);
					}
				}
				// A running game is stopped before the party is dropped from the list.
				if (party.playingGame != null) {
					party.stopGame();
				}
				partys.remove(party);
				// Returning right after remove ends the loop, so the iterator over partys is never
				// advanced after the list has changed.
				return;
			} else if (party.removePlayer(playerID)) {
				Bukkit.getPlayer(playerID)
						.sendMessage(SetStrings.jsonStrings.get("platetopgames.party.leave").getAsString().replace("{0}", party.getName()));
				String tempString = SetStrings.jsonStrings.get("platetopgames.party.leavesomeone").getAsString()
						.replace("{0}", Bukkit.getPlayer(playerID).getDisplayName());
				for (UUID uuid : party.getPlayers()) {
					if (Bukkit.getPlayer(uuid) != null) {
						Bukkit.getPlayer(uuid).sendMessage(tempString);
					}
				}
				return;
			}
		}
		// player not in any party
		Bukkit.getPlayer(playerID).sendMessage(SetStrings.jsonStrings.get("platetopgames.error.notregistered").getAsString());
	}

	/**
	 * Only the owner can set a code; other members get onlyowner and players in no party get
	 * notregistered.
	 */
	public static void generateCode(UUID playerID) {
		for (PlayerParty party : partys) {
			for (UUID id : party.getPlayers()) {
				if (id.equals(playerID)) {
					if (party.getOwner().equals(playerID)) {
						StringBuffer code = new StringBuffer(4);
						Random random = new Random();
						// Runs once, but decrementing x when the code clashes with any party's
						// existing code makes it run again with a fresh code.
						for (int x = 0; x < 1; x++) {
							code.delete(0, code.length());
							for (int i = 0; i < 4; i++) {
								// Each of the four characters is a capital letter or a digit with
								// equal chance; for example nextInt(2)=0 then nextInt(26)=2
								// appends (char)67, 'C', while nextInt(2)=1 then 7 appends '7'.
								switch (random.nextInt(2)) {
								case 0:
									code.append((char) (random.nextInt(26) + 65));
									break;
								case 1:
									code.append(random.nextInt(10));
									break;
								default:
									break;
								}
							}
							for (PlayerParty partycheck : partys) {
								if (partycheck.getCode() != null) {
									if (partycheck.getCode().equals(code.toString())) {
										--x;
										break;
									}
								}
							}
						}
						String generatedcode = code.toString();
						JsonArray jsonArray = SetStrings.jsonStrings.get("platetopgames.party.generatecode").getAsJsonArray();
						// The generatecode entry is a JSON array: element 0 is sent as is and
						// element 1 has {0} replaced by the code.
						Bukkit.getPlayer(playerID).sendMessage(new String[] { jsonArray.get(0).getAsString(), jsonArray.get(1).getAsString().replace("{0}", generatedcode) });
						// Overwrites any earlier code, so the old code no longer matches in
						// joinParty.
						party.setCode(generatedcode);
					} else {
						// not owner
						Bukkit.getPlayer(playerID).sendMessage(SetStrings.jsonStrings.get("platetopgames.error.onlyowner").getAsString());
					}
					return;
				}
			}
		}
		// not registered
		Bukkit.getPlayer(playerID).sendMessage(SetStrings.jsonStrings.get("platetopgames.error.notregistered").getAsString());
	}

	/**
	 * Prints the caller's party name and members, marking the owner with [O] and the display name
	 * stored when the party was made; other members use their offline-player name, so absent
	 * members still show.
	 */
	public static void playersList(UUID playerID) {
		for (PlayerParty party : partys) {
			for (UUID id : party.getPlayers()) {
				if (id.equals(playerID)) {
					Bukkit.getPlayer(playerID).sendMessage(ColorChat.colorChat("&9-----------------------"));
					Bukkit.getPlayer(playerID).sendMessage(ColorChat.colorChat("&6&l[" + party.getName() + "]"));
					for (UUID pID : party.getPlayers()) {
						if (pID.equals(party.getOwner())) {
							Bukkit.getPlayer(playerID).sendMessage(ColorChat.colorChat("&8&l[O] " + party.getOwnerName()));
						} else {
							Bukkit.getPlayer(playerID).sendMessage(ColorChat.colorChat("&7" + Bukkit.getOfflinePlayer(pID).getName()));
						}
					}
					Bukkit.getPlayer(playerID).sendMessage(ColorChat.colorChat("&9-----------------------"));
					return;
				}
			}
		}
		// not registered
		Bukkit.getPlayer(playerID).sendMessage(SetStrings.jsonStrings.get("platetopgames.error.notregistered").getAsString());
	}

	/**
	 * Only a party owned by the caller is searched; members and players in no party get
	 * notownerorparty.
	 */
	public static void kickOffline(UUID playerID) {
		for (PlayerParty party : partys) {
			if (playerID.equals(party.getOwner())) {
				StringBuffer tempplayers = new StringBuffer();
				// Offline members are collected first and removed after the loop, since removing
				// from players while iterating it would break the iteration.
				List<UUID> toRemove = new ArrayList<UUID>(8);
				for (UUID uuid : party.getPlayers()) {
					if (!Bukkit.getOfflinePlayer(uuid).isOnline()) {
						toRemove.add(uuid);
						// Names are joined with a trailing space, e.g. offline members A and B
						// give "A B "; an empty buffer means nobody was offline.
						tempplayers.append(Bukkit.getOfflinePlayer(uuid).getName() + " ");
					}
				}
				party.removePlayer(toRemove);
				toRemove = null;
				if (tempplayers.length() == 0) {
					// offline no players
					Bukkit.getPlayer(playerID).sendMessage(SetStrings.jsonStrings.get("platetopgames.error.notexistoff").getAsString());
				} else {
					String tempString = SetStrings.jsonStrings.get("platetopgames.party.removeplayer").getAsString()
							.replace("{0}", tempplayers.toString());
					// The notice goes only to members still in the party, so the removed players
					// are not told.
					for (UUID id : party.getPlayers()) {
						if (Bukkit.getPlayer(id) != null) {
							Bukkit.getPlayer(id).sendMessage(tempString);
						}
					}
				}
				return;
			}
		}
		// not owner or in party
		Bukkit.getPlayer(playerID).sendMessage(SetStrings.jsonStrings.get("platetopgames.error.notownerorparty").getAsString());
	}

	/**
	 * The name is matched case-insensitively against every player the server has seen, and the
	 * first match decides the outcome: removal if a member, the onlymyplayer error if not; no
	 * match gives notexistplayer.
	 */
	public static void kickPlayer(UUID playerID, String playerName) {
		for (PlayerParty party : partys) {
			if (party.getOwner().equals(playerID)) {
				UUID tempplayerID = null;
				for (OfflinePlayer offlinePlayer : Bukkit.getOfflinePlayers()) {
					if (playerName.equalsIgnoreCase(offlinePlayer.getName())) {
						tempplayerID = offlinePlayer.getUniqueId();
						if (party.removePlayer(tempplayerID)) {
							// Swaps the typed name for the stored one so the message shows its
							// real capitalization.
							playerName = Bukkit.getOfflinePlayer(tempplayerID).getName();
							String tempString = SetStrings.jsonStrings.get("platetopgames.party.removeplayer").getAsString().replace("{0}", playerName);
							for (UUID uuid : party.getPlayers()) {
								if (Bukkit.getPlayer(uuid) != null) {
									Bukkit.getPlayer(uuid).sendMessage(tempString);
								}
							}
							// The removed player is told only if online, since Bukkit.getPlayer
							// returns null for offline players.
							if (Bukkit.getPlayer(tempplayerID) != null) {
								Bukkit.getPlayer(tempplayerID)
										.sendMessage(SetStrings.jsonStrings.get("platetopgames.party.removedplayer").getAsString().replace("{0}", party.getName()));
							}
							return;
						} else {
							// player not in party just send error
							Bukkit.getPlayer(playerID).sendMessage(SetStrings.jsonStrings.get("platetopgames.error.onlymyplayer").getAsString());
							return;
						}
					}
				}
				Bukkit.getPlayer(playerID).sendMessage(SetStrings.jsonStrings.get("platetopgames.error.notexistplayer").getAsString());
				return;
			}
		}
		// not in party or owner send error message
		Bukkit.getPlayer(playerID).sendMessage(SetStrings.jsonStrings.get("platetopgames.error.notownerorparty").getAsString());
	}

	/**
	 * A player already in any party is refused before any code is checked.
	 */
	public static void joinParty(UUID playerID, String code) {
		for (PlayerParty toParty : partys) {
			for (UUID findID : toParty.getPlayers()) {
				if (findID.equals(playerID)) {
					Bukkit.getPlayer(playerID).sendMessage(SetStrings.jsonStrings.get("platetopgames.error.alreadyinparty").getAsString());
					return;
				}
			}
		}
		for (PlayerParty toParty : partys) {
			// Parties without a code are skipped, and the match is case-sensitive.
			if (toParty.getCode() != null && toParty.getCode().equals(code)) {
				// Caps a party at eight members; a party that already has eight gives partyisfull.
				if (toParty.getPlayers().size() < 8) {
					toParty.addPlayer(playerID);
					Bukkit.getPlayer(playerID).sendMessage(SetStrings.jsonStrings.get("platetopgames.party.join").getAsString().replace("{0}", toParty.getName()));
					String tempstring = SetStrings.jsonStrings.get("platetopgames.party.joinsomeone").getAsString().replace("{0}", Bukkit.getPlayer(playerID).getDisplayName());
					// The player is added before this broadcast, so the joiner gets both the join
					// and the joinsomeone messages.
					for (UUID playerToSend : toParty.getPlayers()) {
						if (Bukkit.getPlayer(playerToSend) != null) {
							Bukkit.getPlayer(playerToSend).sendMessage(tempstring);
						}
					}
				} else {
					// party is full already 8 players
					Bukkit.getPlayer(playerID).sendMessage(SetStrings.jsonStrings.get("platetopgames.error.partyisfull").getAsString());
				}
				return;
			}
		}
		// not matching a activecode return error
		Bukkit.getPlayer(playerID).sendMessage(SetStrings.jsonStrings.get("platetopgames.error.invaildcode").getAsString());
	}

	/**
	 * Any member, not only the owner, can open the active game's board inventory while a game is
	 * running.
	 */
	public static void openBoard(UUID playerID) {
		for (PlayerParty party : partys) {
			for (UUID id : party.getPlayers()) {
				if (id.equals(playerID)) {
					if (party.playingGame != null) {
						Bukkit.getPlayer(playerID).sendMessage(SetStrings.jsonStrings.get("platetopgames.party.openboard").getAsString().replace("{0}", party.getName())
								.replace("{1}", party.playingGame.getGameName()));
						Bukkit.getPlayer(playerID).openInventory(party.playingGame.getActiveBoard());
					} else {
						// no game playing
						Bukkit.getPlayer(playerID).sendMessage(SetStrings.jsonStrings.get("platetopgames.error.notplaying").getAsString());
					}
					return;
				}
			}
		}
		// not in party
		Bukkit.getPlayer(playerID).sendMessage(SetStrings.jsonStrings.get("platetopgames.error.notregistered").getAsString());
	}

	public static void winCount(UUID playerID) {
		for (PlayerParty party : partys) {
			for (UUID id : party.getPlayers()) {
				if (id.equals(playerID)) {
					// Counts come from the party's map, which gets an entry for each member added
					// by the constructor or addPlayer.
					Map<UUID, Integer> win = party.getWinCount();
					Bukkit.getPlayer(playerID).sendMessage(ColorChat.colorChat("&b-----------------------"));
					Bukkit.getPlayer(playerID).sendMessage(ColorChat.colorChat("&6&l[" + party.getName() + "]"));
					// The winscounts text is appended after each count.
					String tempString = SetStrings.jsonStrings.get("platetopgames.party.winscounts").getAsString();
					for (UUID pID : party.getPlayers()) {
						if (pID.equals(party.getOwner())) {
							Bukkit.getPlayer(playerID)
									.sendMessage(ColorChat.colorChat("&8&l[O] " + party.getOwnerName() + ": &e" + win.get(pID) + tempString));
						} else {
							Bukkit.getPlayer(playerID)
									.sendMessage(ColorChat.colorChat("&7" + Bukkit.getOfflinePlayer(pID).getName() + ": &e" + win.get(pID) + tempString));
						}
					}
					Bukkit.getPlayer(playerID).sendMessage(ColorChat.colorChat("&b-----------------------"));
					return;
				}
			}
		}
		// not in party
		Bukkit.getPlayer(playerID).sendMessage(SetStrings.jsonStrings.get("platetopgames.error.notregistered").getAsString());
	}

	/**
	 * Only the owner can stop a game; a member who is not the owner gets the same error as a
	 * player in no party.
	 */
	public static void stopGame(UUID playerID) {
		for (PlayerParty party : partys) {
			if (party.getOwner().equals(playerID)) {
				if (party.playingGame != null) {
					party.stopGame();
				} else {
					Bukkit.getPlayer(playerID).sendMessage(SetStrings.jsonStrings.get("platetopgames.error.notplaying").getAsString());
				}
				return;
			}
		}
		// not owner in party
		Bukkit.getPlayer(playerID).sendMessage(SetStrings.jsonStrings.get("platetopgames.error.notownerorparty").getAsString());
	}
}
