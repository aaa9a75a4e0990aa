// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, run by the server in standin/.
package org.bukkit;

public final class Color {

	public static final Color WHITE = new Color(0xFFFFFF);
	public static final Color SILVER = new Color(0xC0C0C0);
	public static final Color GRAY = new Color(0x808080);
	public static final Color RED = new Color(0xFF0000);
	public static final Color YELLOW = new Color(0xFFFF00);
	public static final Color LIME = new Color(0x00FF00);
	public static final Color AQUA = new Color(0x00FFFF);
	public static final Color TEAL = new Color(0x008080);
	public static final Color BLUE = new Color(0x0000FF);
	public static final Color FUCHSIA = new Color(0xFF00FF);
	public static final Color ORANGE = new Color(0xFFA500);

	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}

	@Override
	public String toString() {
		return String.format("#%06X", rgb);
	}
}
