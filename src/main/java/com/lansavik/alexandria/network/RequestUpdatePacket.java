/*
 * Client-to-server request for the current state of one entity in a named cache. The client sends
 * the UUID and the cache key. On the server, receive looks up that cache and asks it to send the
 * entity to the requesting player, so the reply goes only to the player who asked.
 */
package com.lansavik.alexandria.network;

import com.lansavik.alexandria.data.CachedEntities;

import dev.architectury.networking.NetworkManager;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class RequestUpdatePacket<T extends LivingEntity> {

    private static final CustomPacketPayload.Type<RequestUpdatePayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("alexandria", "request"));

    private static final StreamCodec<FriendlyByteBuf, RequestUpdatePayload> CODEC =
            StreamCodec.ofMember(RequestUpdatePacket::write, RequestUpdatePacket::read);

    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.c2s(), TYPE, CODEC, RequestUpdatePacket::receive);
    }

    private static void receive(RequestUpdatePayload payload, NetworkManager.PacketContext context) {
        // The cast to ServerPlayer below needs a server-side player, so a local player returns
        // early here.
        if (context.getPlayer().isLocalPlayer()) return;

        // Any UUID the client names is passed on unchecked; what happens when the cache holds no
        // such entity is up to sendCachedEntity.
        CachedEntities.getCache(payload.cacheKey).sendCachedEntity((ServerPlayer) context.getPlayer(), payload.uuid());
    }

    @OnlyIn(Dist.CLIENT)
    public static void sendToServer(UUID uuid, String cacheKey) {
        NetworkManager.sendToServer(new RequestUpdatePayload(uuid, cacheKey));
    }

    /**
     * UUID first, then the key; read must consume them in the same order.
     */
    private static void write(RequestUpdatePayload payload, FriendlyByteBuf buf) {
        buf.writeUUID(payload.uuid());
        buf.writeUtf(payload.cacheKey());
    }

    private static RequestUpdatePayload read(FriendlyByteBuf buf) {
        return new RequestUpdatePayload(buf.readUUID(),  buf.readUtf());
    }

    public record RequestUpdatePayload(UUID uuid, String cacheKey) implements CustomPacketPayload {
        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

}
