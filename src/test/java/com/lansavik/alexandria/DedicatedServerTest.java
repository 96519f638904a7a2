/*
 * Starts the mod on a NeoForge dedicated server and checks that it loads without its client-only
 * parts.
 */
package com.lansavik.alexandria;

import launcher.Launcher;
import org.junit.jupiter.api.Test;

class DedicatedServerTest {
	@Test
	void loadsWithoutClientParts() throws Exception {
		Launcher.start("neoforge", "server");
		LoadTest.assertLoaded(false);
	}
}
