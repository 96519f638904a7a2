// Stand-in for Architectury's networking: a payload is encoded with its StreamCodec and decoded for
// the receivers of the other side; client and integrated server share one JVM, so no real network.
package dev.architectury.networking;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class NetworkManager {
	public static final Map<ResourceLocation, StreamCodec<? super RegistryFriendlyByteBuf, ?>> CODECS = new LinkedHashMap<>();
	public static final Map<Side, Map<ResourceLocation, NetworkReceiver<?>>> RECEIVERS = new EnumMap<>(Side.class);

	public static Side s2c() {
		return Side.S2C;
	}

	public static Side c2s() {
		return Side.C2S;
	}

	public static <T extends CustomPacketPayload> void registerReceiver(Side side, CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, NetworkReceiver<T> receiver) {
		CODECS.put(type.id(), codec);
		RECEIVERS.computeIfAbsent(side, s -> new LinkedHashMap<>()).put(type.id(), receiver);
	}

	public static <T extends CustomPacketPayload> void registerS2CPayloadType(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
		CODECS.put(type.id(), codec);
	}

	/** From the client to its player on the integrated server. */
	public static void sendToServer(CustomPacketPayload payload) {
		// The payload reaches the server's receiver at once, on the calling thread, without any
		// connection in between.
		deliver(Side.C2S, payload, Minecraft.getInstance().player.serverPlayer);
	}

	/** To the client, when that player is the client's own. */
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		Minecraft client = Minecraft.getInstance();
		// A payload for any other player is dropped here, whereas Architectury sends it over that
		// player's connection.
		if (client != null && client.player != null && client.player.serverPlayer == player) {
			deliver(Side.S2C, payload, client.player);
		}
	}

	@SuppressWarnings("unchecked")
	private static void deliver(Side side, CustomPacketPayload payload, Player player) {
		ResourceLocation id = payload.type().id();
		var receiver = (NetworkReceiver<CustomPacketPayload>) RECEIVERS.getOrDefault(side, Map.of()).get(id);
		if (receiver == null) {
			return;
		}
		var codec = (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) CODECS.get(id);
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
		codec.encode(buf, payload);
		receiver.receive(codec.decode(buf), () -> player);
	}

	public enum Side {
		S2C, C2S
	}

	public interface NetworkReceiver<T> {
		void receive(T value, PacketContext context);
	}

	public interface PacketContext {
		Player getPlayer();
	}
}
