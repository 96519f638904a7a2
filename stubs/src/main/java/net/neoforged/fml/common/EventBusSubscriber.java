// Stand-in for NeoForge's marker of a class whose static listeners the loader registers on a bus.
package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventBusSubscriber {
	String modid();

	Bus bus() default Bus.GAME;

	Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

	enum Bus {
		GAME, MOD
	}
}
