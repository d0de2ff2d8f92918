// Stand-in of Minecraft's NbtIo: gzip NBT files read and written by adventure-nbt.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;

public class NbtIo {
    public static CompoundTag m_128939_(InputStream in) throws IOException {
        try (in) {
            return (CompoundTag) Tag.of(BinaryTagIO.unlimitedReader().read(in, BinaryTagIO.Compression.GZIP));
        }
    }

    public static void m_128947_(CompoundTag tag, OutputStream out) throws IOException {
        try (out) {
            BinaryTagIO.writer().write((CompoundBinaryTag) tag.nbt(), out, BinaryTagIO.Compression.GZIP);
        }
    }
}
