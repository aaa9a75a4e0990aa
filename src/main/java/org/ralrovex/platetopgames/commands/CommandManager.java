/*
 * Handles the platetop command for players: a first argument of list, start, stop or lang is
 * dispatched, and anything else falls through to printing the localized help lines. Non-player
 * senders get a localized error. Each platetop call returns true, so the server never prints its
 * own usage text. Every message is read from SetStrings.jsonStrings.
 */
package org.ralrovex.platetopgames.commands;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.ralrovex.platetopgames.games.GameManager;
import org.ralrovex.platetopgames.localization.SetStrings;
import org.ralrovex.platetopgames.main.PlatetopGames;
import org.ralrovex.platetopgames.party.PartyManager;
import org.ralrovex.platetopgames.util.ColorChat;

//command platetop

public class CommandManager implements CommandExecutor {
	
	/**
	 * One GameManager per executor, built with the plugin so the games it creates can reach it.
	 */
	private GameManager gameManager;

	public CommandManager(PlatetopGames plugin) {
		this.gameManager = new GameManager(plugin);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("platetop")) {
			if (sender instanceof Player) {				
				if(args.length > 0) {
					switch (args[0].toLowerCase()) {
						case "list": {
							sender.sendMessage(ColorChat.colorChat("&eYacht"));
							return true;
						}
						case "start": {
							if (args.length > 1) {
								gameManager.createGame((Player) sender, args[1]);
								return true;
							}
							// Breaks out of the switch instead of returning, so a bare "start"
							// with no game name shows the help.
							break;
						}
						case "stop": {
							PartyManager.stopGame(((Player) sender).getUniqueId());
							return true;
						}
						case "lang": {
							if (args.length > 1) {
								// Only operators may switch the language, because jsonStrings is
								// static and shared by every player.
								if (sender.isOp()) {
									sender.sendMessage(SetStrings.setLanguage(args[1]));
								} else {
									sender.sendMessage(SetStrings.jsonStrings.get("platetopgames.error.onlyop").getAsString());
								}
								return true;
							}
							break;
						}
					}
				}
				// Reached when there are no arguments, the subcommand is unknown, or start or lang
				// lacks its second argument.
				JsonArray helpMsg = SetStrings.jsonStrings.get("platetopgames.game.help").getAsJsonArray();
				for (JsonElement element: helpMsg) {
					sender.sendMessage(element.getAsString());
				}
				return true;
			} else {
				sender.sendMessage(SetStrings.jsonStrings.get("platetopgames.error.onlyplayer").getAsString());
				return true;
			}
		}
		// False is returned only for another command name, which this executor does not handle.
		return false;
	}

}
