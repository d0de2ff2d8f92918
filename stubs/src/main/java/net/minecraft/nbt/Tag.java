// Stand-in of Minecraft's NBT tag: a tag is what it turns into in the NBT library (adventure-nbt).
package net.minecraft.nbt;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;

public interface Tag {
    int TAG_COMPOUND = 10;

    BinaryTag nbt();

    static Tag of(BinaryTag tag) {
        if (tag instanceof CompoundBinaryTag compound) {
            CompoundTag result = new CompoundTag();
            compound.keySet().forEach(key -> result.put(key, of(compound.get(key))));
            return result;
        }
        if (tag instanceof ListBinaryTag list) {
            ListTag result = new ListTag();
            list.forEach(element -> result.add(of(element)));
            return result;
        }
        return () -> tag;
    }
}
