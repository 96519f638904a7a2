// Stand-in for Fabric's common entry point.
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
