// Stand-in for Architectury's menu provider that sends extra data to the client.
package dev.architectury.registry.menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.MenuProvider;

public interface ExtendedMenuProvider extends MenuProvider {
	void saveExtraData(FriendlyByteBuf buf);
}
