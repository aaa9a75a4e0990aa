// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, run by the server in standin/.
package org.bukkit.enchantments;

public abstract class Enchantment {

	public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("protection") {
	};

	private final String name;

	protected Enchantment(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
