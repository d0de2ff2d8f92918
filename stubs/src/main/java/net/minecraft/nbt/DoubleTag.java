// Stand-in of Minecraft's DoubleTag.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.DoubleBinaryTag;

public class DoubleTag {
    /**
     * Returns a plain Tag here, not a DoubleTag as in the game.
     */
    public static Tag m_128500_(double value) { return () -> DoubleBinaryTag.doubleBinaryTag(value); }
}
