// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, run by the server in standin/.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;

public interface Player extends HumanEntity, OfflinePlayer {

	public String getDisplayName();

	public void playSound(Location location, Sound sound, float volume, float pitch);

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
