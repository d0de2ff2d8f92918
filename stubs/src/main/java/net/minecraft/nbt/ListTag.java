// Stand-in of Minecraft's ListTag.
package net.minecraft.nbt;

import java.util.ArrayList;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;
import net.kyori.adventure.nbt.NumberBinaryTag;

public class ListTag extends ArrayList<Tag> implements Tag {
    public BinaryTag nbt() { return ListBinaryTag.from(stream().map(Tag::nbt).toList()); }
    /**
     * Throws on a bad index or a non-number here; the game's ListTag returns 0 then.
     */
    public double getDouble(int index) { return ((NumberBinaryTag) get(index).nbt()).doubleValue(); }
}
