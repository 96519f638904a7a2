// Stand-in for Architectury's physical side.
package dev.architectury.utils;

import net.neoforged.api.distmarker.Dist;

public enum Env {
	CLIENT(Dist.CLIENT), SERVER(Dist.DEDICATED_SERVER);

	private final Dist dist;

	Env(Dist dist) {
		this.dist = dist;
	}

	public Dist toPlatform() {
		return dist;
	}
}
