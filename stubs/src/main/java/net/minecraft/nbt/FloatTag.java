// Stand-in of Minecraft's FloatTag.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.FloatBinaryTag;

public class FloatTag {
    /**
     * Returns a plain Tag here, not a FloatTag as in the game.
     */
    public static Tag m_128566_(float value) { return () -> FloatBinaryTag.floatBinaryTag(value); }
}
