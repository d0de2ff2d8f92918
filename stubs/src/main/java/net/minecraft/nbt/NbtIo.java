// Stand-in of Minecraft's NbtIo: gzip NBT files read and written by adventure-nbt.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;

public class NbtIo {
    public static CompoundTag m_128939_(InputStream in) throws IOException {
        try (in) {
            return (CompoundTag) Tag.of(BinaryTagIO.unlimitedReader().read(in, BinaryTagIO.Compression.GZIP));
        }
    }

    public static CompoundTag readCompressed(Path file, NbtAccounter accounter) throws IOException {
        // The accounter is ignored; the game's reader checks the size limit against it.
        return m_128939_(Files.newInputStream(file));
    }

    public static void writeCompressed(CompoundTag tag, Path file) throws IOException {
        m_128947_(tag, Files.newOutputStream(file));
    }

    public static void m_128947_(CompoundTag tag, OutputStream out) throws IOException {
        try (out) {
            BinaryTagIO.writer().write((CompoundBinaryTag) tag.nbt(), out, BinaryTagIO.Compression.GZIP);
        }
    }
}
