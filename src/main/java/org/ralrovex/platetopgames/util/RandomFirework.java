package org.ralrovex.platetopgames.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Firework effect generator
 */
public class RandomFirework {
	
	private Random random;
	private List<Color> colors;
	
	/**
	 * Initialize
	 */
	public RandomFirework() {
		random = new Random();
		// The list is reused between calls and emptied after each firework, so one instance must
		// not be used by two threads at once.
		colors = new ArrayList<Color>();
	}
	
	/**
	 * Apply random effect to fireworks entity parameter right away 
	 * @param firework Target a firework
	 */
	public void applyRandom(Firework firework) {
		// Set the effect, colors, animation and explosion power of the firework randomly in pre-defined values
		FireworkEffect.Builder builder = FireworkEffect.builder();
		FireworkEffect.Type type = null;
		switch(random.nextInt(4)) {
		case 0: type = FireworkEffect.Type.BALL; break;
		case 1: type = FireworkEffect.Type.BALL_LARGE; break;
		case 2: type = FireworkEffect.Type.BURST; break;
		case 3: type = FireworkEffect.Type.STAR; break;
		}
		// Always adds at least four colors; the break is only reachable when i is 3, after the
		// fourth color has already been added.
		for(int i=0; i<4; i++) {
			colors.add(randomColor());
			if(random.nextBoolean() == true && i > 2) break;
		}
		FireworkMeta meta = firework.getFireworkMeta();
		meta.addEffect(builder.with(type)
				.withColor(colors)
				.trail(random.nextBoolean())
				.flicker(random.nextBoolean())
				.build());
		// Power is 1 or 2, which sets how long the firework flies before exploding.
		meta.setPower(random.nextInt(2) + 1);
		firework.setFireworkMeta(meta);
		// Clearing afterwards keeps the next firework from taking on this one's colors; the
		// builder is assumed to copy the list.
		colors.clear();
	}
	
	/**
	 * Get a random color
	 * @return Random color
	 */
	public Color randomColor() {
		Color color = null;
		// The bound of 11 must match the number of cases, or some rolls return null.
		switch(random.nextInt(11)) {
		case 0: color = Color.SILVER; break;
		case 1: color = Color.TEAL; break;
		case 2: color = Color.WHITE; break;
		case 3: color = Color.YELLOW; break;
		case 4: color = Color.GRAY; break;
		case 5: color = Color.LIME; break;
		case 6: color = Color.RED; break;
		case 7: color = Color.BLUE; break;
		case 8: color = Color.AQUA; break;
		case 9: color = Color.ORANGE; break;
		case 10: color = Color.FUCHSIA; break;
		}
		return color;
	}

}
