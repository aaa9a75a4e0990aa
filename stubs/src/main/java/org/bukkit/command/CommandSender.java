// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, run by the server in standin/.
package org.bukkit.command;

public interface CommandSender {

	public void sendMessage(String message);

	public default void sendMessage(String... messages) {
		for (String message : messages) {
			sendMessage(message);
		}
	}

	public boolean isOp();
}
