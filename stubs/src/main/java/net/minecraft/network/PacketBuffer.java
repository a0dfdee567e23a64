// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.util.math.BlockPos;

/** A plain byte buffer: written, then read from the start. */
public class PacketBuffer {
    private ByteBuffer bytes = ByteBuffer.allocate(256);
    private int readIndex;

    private ByteBuffer reserve(int size) {
        if (bytes.remaining() < size) {
            ByteBuffer larger = ByteBuffer.allocate((bytes.capacity() + size) * 2);
            bytes.flip();
            bytes = larger.put(bytes);
        }
        return bytes;
    }

    private ByteBuffer read(int size) {
        if (readIndex + size > bytes.position()) {
            throw new IndexOutOfBoundsException("Read past the end of the packet");
        }
        ByteBuffer slice = ByteBuffer.wrap(bytes.array(), readIndex, size);
        readIndex += size;
        return slice;
    }

    public PacketBuffer func_180714_a(String string) {
        byte[] encoded = string.getBytes(StandardCharsets.UTF_8);
        // Lengths and enum ordinals take 4-byte ints here, where the game writes VarInts and
        // rejects strings over 32767 bytes.
        reserve(4 + encoded.length).putInt(encoded.length).put(encoded);
        return this;
    }

    public String func_150789_c(int maxLength) {
        int length = read(4).getInt();
        String string = new String(bytes.array(), read(length).position(), length, StandardCharsets.UTF_8);
        if (string.length() > maxLength) {
            // The game throws DecoderException instead.
            throw new IllegalStateException("The received string is longer than " + maxLength);
        }
        return string;
    }

    public PacketBuffer func_179249_a(Enum<?> value) {
        reserve(4).putInt(value.ordinal());
        return this;
    }

    public <T extends Enum<T>> T func_179257_a(Class<T> enumClass) {
        return enumClass.getEnumConstants()[read(4).getInt()];
    }

    public PacketBuffer func_179255_a(BlockPos pos) {
        reserve(8).putLong(pos.func_218275_a());
        return this;
    }

    public BlockPos func_179259_c() {
        return BlockPos.func_218283_e(read(8).getLong());
    }
}
