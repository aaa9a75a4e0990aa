// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, run by the server in standin/.
package org.bukkit;

public enum ChatColor {
	;

	public static final char COLOR_CHAR = '\u00A7';

	/**
	 * Turns altColorChar followed by a colour or format code into the section sign form.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx".indexOf(chars[i + 1]) >= 0) {
				chars[i] = COLOR_CHAR;
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}
}
