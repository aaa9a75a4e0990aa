// Stand-in for the Bukkit API (see README): only the members PlatetopGames calls, run by the server in standin/.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {

	public enum Type {
		BALL, BALL_LARGE, BURST, STAR
	}

	private final Type type;
	private final List<Color> colors;
	private final boolean trail, flicker;

	private FireworkEffect(Builder builder) {
		type = builder.type;
		colors = new ArrayList<Color>(builder.colors);
		trail = builder.trail;
		flicker = builder.flicker;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return type + " " + colors + (trail ? " trail" : "") + (flicker ? " flicker" : "");
	}

	public static final class Builder {

		private Type type = Type.BALL;
		private final List<Color> colors = new ArrayList<Color>();
		private boolean trail, flicker;

		private Builder() {
		}

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		public Builder withColor(Iterable<?> colors) {
			for (Object color : colors) {
				// A non-Color element fails here with a ClassCastException, whereas Bukkit's
				// builder throws an IllegalArgumentException naming the element.
				this.colors.add((Color) color);
			}
			return this;
		}

		public Builder trail(boolean trail) {
			this.trail = trail;
			return this;
		}

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public FireworkEffect build() {
			return new FireworkEffect(this);
		}
	}
}
