package org.ralrovex.platetopgames.util;

import org.bukkit.ChatColor;

/**
 * Check color code in string and convert
 */
public class ColorChat {
	
	/**
	 * Convert color code from string to text color
	 * @param str String target
	 * @return String includes color codes
	 */
	public static String colorChat(String str) {
		// The '&' character is the alternate prefix, so "&e" becomes yellow; a null string is not
		// guarded here.
		return ChatColor.translateAlternateColorCodes('&', str);
	} 

}
