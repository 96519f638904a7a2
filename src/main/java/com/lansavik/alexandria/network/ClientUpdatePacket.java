/*
 * Carries one cached entity's state from server to client. The server calls sendToPlayer with a
 * UUID, an NBT tag and a cache key. write and read move those three fields over the wire in that
 * order, and receive passes them to the client cache chosen by the key. An empty tag is the
 * removal signal, so the client drops its copy instead of storing one. register must run on both
 * sides, so the server knows the payload type and the client has a handler for it.
 */
package com.lansavik.alexandria.network;

import com.lansavik.alexandria.data.CachedEntities;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class ClientUpdatePacket<T extends LivingEntity> {

    private static final CustomPacketPayload.Type<ClientUpdatePayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("alexandria", "update"));

    private static final StreamCodec<FriendlyByteBuf, ClientUpdatePayload> CODEC =
            StreamCodec.ofMember(ClientUpdatePacket::write, ClientUpdatePacket::read);

    public static void register() {
        // A dedicated server only registers the type so it can send it; every other environment
        // registers the receiver, which is the only place the payload is handled.
        if (Platform.getEnvironment() == Env.SERVER)
            NetworkManager.registerS2CPayloadType(TYPE, CODEC);
        else
            NetworkManager.registerReceiver(NetworkManager.s2c(), TYPE, CODEC, ClientUpdatePacket::receive);
    }

    @OnlyIn(Dist.CLIENT)
    private static void receive(ClientUpdatePayload payload, NetworkManager.PacketContext context) {
        // Handling continues only for the client's own player, whose level is the one the entity
        // is rebuilt into below.
        if (!context.getPlayer().isLocalPlayer()) {
            return;
        }
        UUID uuid = payload.uuid();
        CompoundTag tag = payload.tag();

        // Removal is signalled by an empty compound, so an empty entity tag can never be cached
        // through this path.
        if (tag.isEmpty()) {
            CachedEntities.getCache(payload.cacheKey).receiveRemoveEntity(uuid);
            return;
        }
        CachedEntities.getCache(payload.cacheKey).receiveCachedEntity(uuid, tag, Minecraft.getInstance().level);
    }

    public static void sendToPlayer(UUID entityID, CompoundTag tag, String cacheKey, ServerPlayer player) {
        NetworkManager.sendToPlayer(player, new ClientUpdatePayload(entityID, tag, cacheKey));
    }

    /**
     * Field order here must match read exactly; changing either side alone would misread the UUID,
     * tag and key.
     */
    private static void write(ClientUpdatePayload payload, FriendlyByteBuf buf) {
        buf.writeUUID(payload.uuid());
        buf.writeNbt(payload.tag());
        buf.writeUtf(payload.cacheKey());
    }

    private static ClientUpdatePayload read(FriendlyByteBuf buf) {
        return new ClientUpdatePayload(buf.readUUID(), buf.readNbt(), buf.readUtf());
    }

    public record ClientUpdatePayload(UUID uuid, CompoundTag tag, String cacheKey) implements CustomPacketPayload {
        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

}
