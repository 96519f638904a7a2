/*
 * Client-to-server request to remove an entity from a named cache. The server acts only if some
 * stack in the sender's main inventory or offhand carries the entity data component, and that
 * component's tag holds a UUID equal to the requested one. When the check passes, the entity is
 * uncached from the cache chosen by the key, with null as the second argument.
 */
package com.lansavik.alexandria.network;

import com.lansavik.alexandria.data.CachedEntities;
import com.lansavik.alexandria.registry.CommonRegistry;

import dev.architectury.networking.NetworkManager;

import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class RemoveEntityPacket<T extends LivingEntity> {

    private static final CustomPacketPayload.Type<RemoveEntityPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("alexandria", "remove"));

    private static final StreamCodec<FriendlyByteBuf, RemoveEntityPayload> CODEC =
            StreamCodec.ofMember(RemoveEntityPacket::write, RemoveEntityPacket::read);

    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.c2s(), TYPE, CODEC, RemoveEntityPacket::receive);
    }

    private static void receive(RemoveEntityPayload payload, NetworkManager.PacketContext context) {
        // Handling runs only for a server-side player; a local player means the payload was seen
        // on the client, whose cache this method leaves untouched.
        if (context.getPlayer().isLocalPlayer()) return;
        // Only an entity stored on a stack in the sender's inventory may be dropped.
        Inventory inventory = context.getPlayer().getInventory();
        // Armour slots are not scanned. Stacks without the component, or with a tag that has no
        // UUID entry, count as non-matching, so an empty inventory always returns here.
        if (Stream.concat(inventory.items.stream(), inventory.offhand.stream()).map(stack -> stack.get(CommonRegistry.ENTITY_DATA_COMPONENT.get()))
                .noneMatch(data -> data != null && data.getTag().hasUUID("UUID") && data.getTag().getUUID("UUID").equals(payload.uuid()))) return;

        CachedEntities.getCache(payload.cacheKey).uncache(payload.uuid(), null);
    }

    @OnlyIn(Dist.CLIENT)
    public static void sendToServer(UUID uuid, String cacheKey) {
        NetworkManager.sendToServer(new RemoveEntityPayload(uuid, cacheKey));
    }

    /**
     * The cache key follows the UUID, matching the order read consumes them in.
     */
    private static void write(RemoveEntityPayload payload, FriendlyByteBuf buf) {
        buf.writeUUID(payload.uuid());
        buf.writeUtf(payload.cacheKey());
    }

    private static RemoveEntityPayload read(FriendlyByteBuf buf) {
        return new RemoveEntityPayload(buf.readUUID(),  buf.readUtf());
    }

    public record RemoveEntityPayload(UUID uuid, String cacheKey) implements CustomPacketPayload {
        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

}
