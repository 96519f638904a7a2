/*
 * Lets a client ask the server to pick up a nearby living entity by UUID. The client sends the
 * UUID and a distance. The server rejects a distance that is not finite or is negative, and caps
 * the rest at the player's entity interaction range. It then searches the player's bounding box,
 * grown by that distance, for a living entity with that UUID. If one is found, a
 * PlayerInteractEvent is built for the player and that entity with the flag true, and invoked.
 */
package com.lansavik.alexandria.network;

import com.lansavik.alexandria.events.PlayerInteractEvent;

import dev.architectury.networking.NetworkManager;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class PickupPacket<T extends LivingEntity> {

    private static final CustomPacketPayload.Type<PickupPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("alexandria", "input"));

    private static final StreamCodec<FriendlyByteBuf, PickupPayload> CODEC =
            StreamCodec.ofMember(PickupPacket::write, PickupPacket::read);

    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.c2s(), TYPE, CODEC, PickupPacket::receive);
    }

    private static void receive(PickupPayload payload, NetworkManager.PacketContext context) {
        Player player  = context.getPlayer();
        UUID uuid = payload.uuid();
        float distance = payload.distance();
        // NaN and infinities fail isFinite, and a negative value would shrink the box instead of
        // growing it.
        if (!Float.isFinite(distance) || distance < 0) {
            return;
        }
        // Example: a client that claims 100 while its interaction range is 3 gets a search box
        // grown by only 3 blocks.
        distance = Math.min(distance, (float) player.entityInteractionRange());

        // Only the first match is used, and nothing happens when no entity in the box has the
        // UUID.
        player.level().getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(distance),
                        livingEntity -> livingEntity.getUUID().equals(uuid)).stream().findFirst()
                .ifPresent(livingEntity -> new PlayerInteractEvent(player.level(), player, livingEntity, true).invoke());
    }

    @OnlyIn(Dist.CLIENT)
    public static void sendToServer(UUID uuid, float distance) {
        NetworkManager.sendToServer(new PickupPayload(uuid, distance));
    }

    private static void write(PickupPayload payload, FriendlyByteBuf buf) {
        buf.writeUUID(payload.uuid());
        buf.writeFloat(payload.distance());
    }

    private static PickupPayload read(FriendlyByteBuf buf) {
        return new PickupPayload(buf.readUUID(), buf.readFloat());
    }

    public record PickupPayload(UUID uuid, float distance) implements CustomPacketPayload {
        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

}
