/*
 * Handles the plateparty command for players by passing the sender's UUID, plus a party name, code
 * or player name where needed, to the static PartyManager methods. Create, join and kick need a
 * second argument; the other subcommands need none. A missing argument or an unknown word falls
 * through to the localized party help, and non-player senders get a localized error.
 */
package org.ralrovex.platetopgames.commands;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.ralrovex.platetopgames.localization.SetStrings;
import org.ralrovex.platetopgames.party.PartyManager;

//command plateparty
public class PartyCommandManager implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("plateparty")) {
			if (sender instanceof Player) {
				if(args.length > 0) {
					switch (args[0].toLowerCase()) {
						case "create": {
							// Only args[1] is passed on, so any words after it are ignored.
							if (args.length >= 2) {
								PartyManager.createParty(args[1], ((Player) sender).getUniqueId());
								return true;
							}
							break;
						}
						case "offkick": {
							PartyManager.kickOffline(((Player) sender).getUniqueId());
							return true;
						}
						case "open": {
							PartyManager.openBoard(((Player) sender).getUniqueId());
							return true;
						}
						case "join": {
							// The second argument is passed as typed, without trimming or
							// lowercasing.
							if (args.length >= 2) {
								PartyManager.joinParty(((Player) sender).getUniqueId(), args[1]);
								return true;
							}
							break;
						}
						case "leave": {
							PartyManager.leaveParty(((Player) sender).getUniqueId());
							return true;
						}
						case "list": {
							PartyManager.playersList(((Player) sender).getUniqueId());
							return true;
						}
						case "code": {
							PartyManager.generateCode(((Player) sender).getUniqueId());
							return true;
						}
						case "win": {
							PartyManager.winCount(((Player) sender).getUniqueId());
							return true;
						}
						case "kick": {
							if (args.length >= 2) {
								// The target is given as the raw argument string, not as a UUID.
								PartyManager.kickPlayer(((Player) sender).getUniqueId(), args[1]);
								return true;
							}
							break;
						}
					}
				}
				// Reached for no arguments, an unknown subcommand, or create, join or kick without
				// a target.
				JsonArray helpMsg = SetStrings.jsonStrings.get("platetopgames.party.help").getAsJsonArray();
				for (JsonElement element: helpMsg) {
					sender.sendMessage(element.getAsString());
				}
				return true;
			} else {
				sender.sendMessage(SetStrings.jsonStrings.get("platetopgames.error.onlyplayer").getAsString());
				return true;
			}
		}
		return false;
	}

}
