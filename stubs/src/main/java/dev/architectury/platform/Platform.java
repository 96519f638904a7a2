// Stand-in for Architectury's platform queries.
package dev.architectury.platform;

import dev.architectury.utils.Env;

import net.minecraft.client.Minecraft;

public class Platform {
	/** The physical side: a client has a Minecraft instance, a dedicated server has none. */
	public static Env getEnvironment() {
		return Minecraft.getInstance() != null ? Env.CLIENT : Env.SERVER;
	}
}
