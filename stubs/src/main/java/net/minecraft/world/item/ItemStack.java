// Stand-in for Minecraft's item stack: item, count and components, saved with each component's codec.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

import java.util.Optional;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);

	private final Item item;
	private int count;
	/**
	 * Only components set on this stack are held; vanilla layers them over the item's default
	 * components.
	 */
	private final DataComponentMap components = new DataComponentMap();

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
	}

	public boolean isEmpty() {
		return item == null || count <= 0;
	}

	public Item getItem() {
		// Null for an empty stack here; vanilla gives the air item.
		return isEmpty() ? null : item;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void grow(int amount) {
		count += amount;
	}

	/** An empty stack has no item to give it more room than one. */
	public int getMaxStackSize() {
		return isEmpty() ? 1 : item.maxStackSize;
	}

	public ItemStack copyWithCount(int count) {
		ItemStack copy = new ItemStack(item, count);
		copy.components.putAll(components);
		return copy;
	}

	public ItemStack split(int amount) {
		ItemStack part = copyWithCount(Math.min(amount, count));
		count -= part.count;
		return part;
	}

	public static boolean isSameItemSameComponents(ItemStack stack, ItemStack other) {
		// Empty stacks of different items differ here; vanilla treats all empty stacks as the
		// same.
		return stack.item == other.item && stack.components.equals(other.components);
	}

	public DataComponentMap getComponents() {
		return components;
	}

	public boolean has(DataComponentType<?> type) {
		return components.containsKey(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) {
		return (T) components.get(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T set(DataComponentType<? super T> type, T value) {
		return (T) components.put(type, value);
	}

	@SuppressWarnings("unchecked")
	public <T> T remove(DataComponentType<? extends T> type) {
		return (T) components.remove(type);
	}

	public Component getHoverName() {
		return has(DataComponents.CUSTOM_NAME) ? get(DataComponents.CUSTOM_NAME) : item.getName(this);
	}

	/** Components without a saved codec are left out. */
	@SuppressWarnings("unchecked")
	public Tag save(HolderLookup.Provider registries) {
		CompoundTag tag = new CompoundTag();
		tag.putString("id", Registry.of(Registries.ITEM).getKey(item).toString());
		tag.putInt("count", count);
		CompoundTag saved = new CompoundTag();
		components.forEach((type, value) -> {
			if (type.codec() != null) {
				saved.put(type.toString(), ((Codec<Object>) type.codec()).encode(value));
			}
		});
		tag.put("components", saved);
		return tag;
	}

	public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
		CompoundTag saved = (CompoundTag) tag;
		Item item = Registry.of(Registries.ITEM).entries.get(ResourceLocation.parse(saved.getString("id")));
		if (item == null) {
			return Optional.empty();
		}
		// Any count is taken here; vanilla's codec accepts 1 to 99 only.
		ItemStack stack = new ItemStack(item, saved.getInt("count"));
		CompoundTag components = saved.getCompound("components");
		for (String id : components.getAllKeys()) {
			DataComponentType<?> type = Registry.of(Registries.DATA_COMPONENT_TYPE).entries.get(ResourceLocation.parse(id));
			if (type != null && type.codec() != null) {
				stack.components.put(type, type.codec().decode(components.get(id)));
			}
		}
		return Optional.of(stack);
	}

	public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
		return tag.isEmpty() ? EMPTY : parse(registries, tag).orElse(EMPTY);
	}
}
