// Stand-in for Minecraft's packet buffer: values written in order, then read back in order.
package net.minecraft.network;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FriendlyByteBuf {
	/**
	 * Fixed at 1 MiB and flipped once, on the first read; vanilla's buffer grows and tracks its
	 * read and write indices apart.
	 */
	private final ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
	private boolean reading;

	private ByteBuffer read() {
		if (!reading) {
			buffer.flip();
			reading = true;
		}
		return buffer;
	}

	public void writeInt(int value) {
		buffer.putInt(value);
	}

	public int readInt() {
		return read().getInt();
	}

	public void writeFloat(float value) {
		buffer.putFloat(value);
	}

	public float readFloat() {
		return read().getFloat();
	}

	public void writeUUID(UUID uuid) {
		buffer.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
	}

	public UUID readUUID() {
		return new UUID(read().getLong(), read().getLong());
	}

	/**
	 * Three ints here; vanilla packs the position into one long.
	 */
	public void writeBlockPos(BlockPos pos) {
		buffer.putInt(pos.getX()).putInt(pos.getY()).putInt(pos.getZ());
	}

	public BlockPos readBlockPos() {
		return new BlockPos(readInt(), readInt(), readInt());
	}

	public void writeUtf(String text) {
		writeBytes(text.getBytes(StandardCharsets.UTF_8));
	}

	public String readUtf() {
		return new String(readBytes(), StandardCharsets.UTF_8);
	}

	/** The compound travels in Java's own serial form. */
	public void writeNbt(CompoundTag tag) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(tag);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		writeBytes(bytes.toByteArray());
	}

	public CompoundTag readNbt() {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(readBytes()))) {
			return (CompoundTag) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private void writeBytes(byte[] bytes) {
		buffer.putInt(bytes.length).put(bytes);
	}

	private byte[] readBytes() {
		byte[] bytes = new byte[readInt()];
		read().get(bytes);
		return bytes;
	}
}
