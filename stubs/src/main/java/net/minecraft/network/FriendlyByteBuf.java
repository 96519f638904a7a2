// Stand-in for Minecraft's packet buffer: values written in order, then read back in order.
package net.minecraft.network;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.UUID;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private interface Io<T> {
        T run() throws IOException, ClassNotFoundException;
    }

    private <T> T io(Io<T> action) {
        try {
            return action.run();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private DataInputStream in() {
        if (in == null) {
            in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        }
        return in;
    }

    public void writeInt(int value) {
        io(() -> { out.writeInt(value); return null; });
    }

    public int readInt() {
        return io(() -> in().readInt());
    }

    public void writeFloat(float value) {
        io(() -> { out.writeFloat(value); return null; });
    }

    public float readFloat() {
        return io(() -> in().readFloat());
    }

    public void writeUtf(String value) {
        io(() -> { out.writeUTF(value); return null; });
    }

    public String readUtf() {
        return io(() -> in().readUTF());
    }

    public void writeUUID(UUID uuid) {
        io(() -> { out.writeLong(uuid.getMostSignificantBits()); out.writeLong(uuid.getLeastSignificantBits()); return null; });
    }

    public UUID readUUID() {
        return io(() -> new UUID(in().readLong(), in().readLong()));
    }

    public void writeBlockPos(BlockPos pos) {
        writeInt(pos.getX());
        writeInt(pos.getY());
        writeInt(pos.getZ());
    }

    public BlockPos readBlockPos() {
        return new BlockPos(readInt(), readInt(), readInt());
    }

    /** The compound travels in Java's own serial form, length first. */
    public void writeNbt(CompoundTag tag) {
        ByteArrayOutputStream serial = new ByteArrayOutputStream();
        io(() -> {
            try (ObjectOutputStream objects = new ObjectOutputStream(serial)) {
                objects.writeObject(tag);
            }
            out.writeInt(serial.size());
            serial.writeTo(out);
            return null;
        });
    }

    public CompoundTag readNbt() {
        return io(() -> new ObjectInputStream(new ByteArrayInputStream(in().readNBytes(in().readInt()))).readObject() instanceof CompoundTag tag ? tag : null);
    }
}
