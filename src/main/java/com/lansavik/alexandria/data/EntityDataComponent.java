/*
 * Item stack data component that holds an entity's saved tag and the mod version it was written
 * with. It is read from a plain compound tag on disk and sent as a tag plus an int over the
 * network. get attaches a fresh component to any LivingEntityItem stack that lacks one.
 */
package com.lansavik.alexandria.data;

import com.mojang.serialization.Codec;
import com.lansavik.alexandria.Alexandria;
import com.lansavik.alexandria.items.LivingEntityItem;
import com.lansavik.alexandria.registry.CommonRegistry;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntityDataComponent {
	/**
	 * Only the tag is stored on this path. The version is taken from the tag's VERSION key, or is
	 * the current version when that key is absent.
	 */
	public static final Codec<EntityDataComponent> CODEC = CompoundTag.CODEC.xmap(EntityDataComponent::fromTag, EntityDataComponent::getTag);
	public static final StreamCodec<RegistryFriendlyByteBuf, EntityDataComponent> STREAM_CODEC = new StreamCodec<RegistryFriendlyByteBuf, EntityDataComponent>() {
		@Override
		public EntityDataComponent decode(RegistryFriendlyByteBuf buf) {
			// Reads the tag and then the int, in the same order encode writes them; changing one
			// side alone breaks decoding.
			return new EntityDataComponent(buf.readNbt(), buf.readInt()); 
		}

		@Override
		public void encode(RegistryFriendlyByteBuf buf, EntityDataComponent component) {
			buf.writeNbt(component.getTag());
			buf.writeInt(component.version);
		}
	};

	private final CompoundTag tag;
	private final int version;
	public EntityDataComponent(CompoundTag tag, int version) {
		this.tag = tag;
		this.version = version;
	}
	
	public CompoundTag getTag() {
		return this.tag;
	}
	
	public static EntityDataComponent get(ItemStack stack, Level level) {
		if (!(stack.getItem() instanceof LivingEntityItem)) {
			return null;
		}
		// A missing component is created empty and stored on the stack, so get changes the stack
		// and never returns null for a LivingEntityItem.
		EntityDataComponent data = stack.get(CommonRegistry.ENTITY_DATA_COMPONENT.get());
		if (data == null) {
			data = new EntityDataComponent(new CompoundTag(), Alexandria.VERSION);
			stack.set(CommonRegistry.ENTITY_DATA_COMPONENT.get(), data);
		}
		return data;
	}
	
	public static EntityDataComponent fromTag(CompoundTag tag) {
		if (!tag.contains("VERSION")) {
			return new EntityDataComponent(tag, Alexandria.VERSION);
		}
		return new EntityDataComponent(tag, tag.getInt("VERSION"));
	}

	public void update(ItemStack stack, Level level) {
		if (level.isClientSide) {
			return;
		}
		EntityDataComponent data = stack.get(CommonRegistry.ENTITY_DATA_COMPONENT.get());
		
		// A component already at the current version needs no change.
		if (data.version == Alexandria.VERSION) {
			return;
		}
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		var other = (EntityDataComponent) obj;
		// Two components are equal only when both tag and version match, and hashCode uses the
		// same fields.
		return Objects.equals(this.tag, other.tag) && this.version == other.version;
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(this.tag, this.version);
	}
}
