// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, run by the server in standin/.
package org.bukkit.command;

public interface CommandExecutor {

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
