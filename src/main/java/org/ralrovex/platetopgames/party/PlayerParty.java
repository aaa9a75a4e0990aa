/*
 * Holds one party's state: its member list, per-member win counts, owner, name, invite code and
 * the game being played. The owner goes into both players and winCounts at creation, and addPlayer
 * and removePlayer change both together, so the two stay in step. ownerName is read once in the
 * constructor from the online player.
 */
package org.ralrovex.platetopgames.party;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.ralrovex.platetopgames.games.InventoryGame;

public class PlayerParty {
	private List<UUID> players;
	private Map<UUID, Integer> winCounts;
	private UUID owner;
	private String name;
	private String ownerName;
	private String inviteCode;
	public InventoryGame playingGame;

	public PlayerParty(String name, UUID owner) {
		this.name = name;
		this.owner = owner;
		this.ownerName = Bukkit.getPlayer(owner).getDisplayName();
		players = new ArrayList<UUID>(8);
		players.add(owner);
		inviteCode = null;
		playingGame = null;
		winCounts = new HashMap<UUID, Integer>(8);
		winCounts.put(owner, 0);
	}

	public void addPlayer(UUID playerID) {
		players.add(playerID);
		winCounts.put(playerID, 0);
	}

	public List<UUID> getPlayers() {
		return players;
	}

	public UUID getOwner() {
		return owner;
	}

	public String getName() {
		return name;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setCode(String code) {
		inviteCode = code;
	}

	public String getCode() {
		return inviteCode;
	}

	/**
	 * A running game drops the member first; returns false and changes nothing when the player is
	 * not a member.
	 */
	public boolean removePlayer(UUID playerID) {
		if (players.contains(playerID)) {
			if (playingGame != null) {
				playingGame.removeMember(playerID);
			}
			winCounts.remove(playerID);
			players.remove(playerID);
			return true;
		}
		return false;
	}

	public void removePlayer(List<UUID> playerIDs) {
		for (UUID playerID : playerIDs) {
			removePlayer(playerID);
		}
	}

	public Map<UUID, Integer> getWinCount() {
		return winCounts;
	}

	/**
	 * Requires a game to be set; the callers shown check playingGame before calling.
	 */
	public void stopGame() {
		playingGame.stopGame();
		playingGame = null;
	}

	public void increaseWin(UUID playerID) {
		winCounts.replace(playerID, winCounts.get(playerID) + 1);
	}

	/**
	 * Returns false at the first offline member, and true only when all members are online.
	 */
	public boolean checkOnline() {
		for (UUID id : players) {
			if (!Bukkit.getOfflinePlayer(id).isOnline()) {
				return false;
			}
		}
		return true;
	}
}
