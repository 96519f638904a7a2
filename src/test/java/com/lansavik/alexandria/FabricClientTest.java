/*
 * Starts the mod on a Fabric client and checks the full load, client parts included.
 */
package com.lansavik.alexandria;

import launcher.Launcher;
import org.junit.jupiter.api.Test;

class FabricClientTest {
	@Test
	void loadsThroughBothEntryPoints() throws Exception {
		Launcher.start("fabric", "client");
		LoadTest.assertLoaded(true);
	}
}
