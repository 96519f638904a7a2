// Stand-in for Minecraft's NBT compound: a typed map, UUIDs as int arrays.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;

public class CompoundTag implements Tag {
	public static final Codec<CompoundTag> CODEC = Codec.of(Function.identity(), CompoundTag.class::cast);

	private final Map<String, Object> tags = new TreeMap<>();

	public boolean contains(String key) {
		return tags.containsKey(key);
	}

	public boolean isEmpty() {
		return tags.isEmpty();
	}

	public Set<String> getAllKeys() {
		return tags.keySet();
	}

	public Object get(String key) {
		return tags.get(key);
	}

	/**
	 * Takes any object here; vanilla accepts only Tag values.
	 */
	public void put(String key, Object value) {
		tags.put(key, value);
	}

	public void putInt(String key, int value) {
		tags.put(key, value);
	}

	public int getInt(String key) {
		return tags.get(key) instanceof Integer value ? value : 0;
	}

	public void putString(String key, String value) {
		tags.put(key, value);
	}

	public String getString(String key) {
		return tags.get(key) instanceof String value ? value : "";
	}

	public CompoundTag getCompound(String key) {
		return tags.get(key) instanceof CompoundTag value ? value : new CompoundTag();
	}

	/**
	 * The type argument is ignored here; vanilla returns an empty list when the stored list holds
	 * another element type.
	 */
	public ListTag getList(String key, int type) {
		return tags.get(key) instanceof ListTag value ? value : new ListTag();
	}

	public void putUUID(String key, UUID uuid) {
		long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
		tags.put(key, new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
	}

	public boolean hasUUID(String key) {
		return tags.get(key) instanceof int[] ints && ints.length == 4;
	}

	public UUID getUUID(String key) {
		int[] ints = (int[]) tags.get(key);
		return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
	}

	@Override
	public boolean equals(Object other) {
		// Compares printed forms here; vanilla compares the maps.
		return other instanceof CompoundTag tag && toString().equals(tag.toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("{");
		tags.forEach((key, value) -> text.append(text.length() > 1 ? "," : "").append(key).append(':')
				.append(value instanceof int[] ints ? "[I;" + Arrays.toString(ints).substring(1) : value));
		return text.append('}').toString();
	}
}
