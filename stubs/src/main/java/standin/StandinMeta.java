// Stand-in for a Minecraft server's item meta (see README): what an item or a firework carries.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.FireworkEffect;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.FireworkMeta;

public class StandinMeta implements FireworkMeta {

	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();
	private List<FireworkEffect> effects = new ArrayList<FireworkEffect>();
	private int power;

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	@Override
	public boolean hasEnchant(Enchantment ench) {
		return enchants.containsKey(ench);
	}

	@Override
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		// The ignoreLevelRestriction flag is ignored here, so any level is stored; Bukkit's meta
		// refuses a level outside the enchantment's range unless that flag is true.
		return !Integer.valueOf(level).equals(enchants.put(ench, level));
	}

	@Override
	public boolean removeEnchant(Enchantment ench) {
		return enchants.remove(ench) != null;
	}

	@Override
	public void addEffect(FireworkEffect effect) {
		effects.add(effect);
	}

	@Override
	public void setPower(int power) {
		this.power = power;
	}

	@Override
	public StandinMeta clone() {
		StandinMeta copy = new StandinMeta();
		copy.displayName = displayName;
		copy.setLore(lore);
		copy.enchants.putAll(enchants);
		copy.effects.addAll(effects);
		copy.power = power;
		return copy;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		if (displayName != null) {
			text.append(" \"").append(displayName).append('"');
		}
		if (lore != null && !lore.isEmpty()) {
			text.append(" lore ").append(lore);
		}
		if (!enchants.isEmpty()) {
			text.append(" enchanted ").append(enchants.keySet());
		}
		if (!effects.isEmpty()) {
			text.append(' ').append(effects).append(" power ").append(power);
		}
		return text.toString();
	}
}
