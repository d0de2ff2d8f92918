// Stand-in of Minecraft's CompoundTag, with the 1.20.1 (m_…_) and 1.21 names of what the mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.ByteBinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.FloatBinaryTag;
import net.kyori.adventure.nbt.IntBinaryTag;
import net.kyori.adventure.nbt.NumberBinaryTag;
import net.kyori.adventure.nbt.ShortBinaryTag;
import net.kyori.adventure.nbt.StringBinaryTag;

public class CompoundTag implements Tag {
    /**
     * Keys keep insertion order here; the game's CompoundTag uses a HashMap, which keeps no order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public BinaryTag nbt() {
        Map<String, BinaryTag> result = new LinkedHashMap<>();
        tags.forEach((key, tag) -> result.put(key, tag.nbt()));
        return CompoundBinaryTag.from(result);
    }

    public CompoundTag copy() { return (CompoundTag) Tag.of(nbt()); }
    public void put(String key, Tag tag) { tags.put(key, tag); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public boolean contains(String key, int type) { return contains(key) && nbt(key).type().id() == type; }
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
    public ListTag getList(String key) { return tags.get(key) instanceof ListTag tag ? tag : new ListTag(); }
    public int getInt(String key) { return number(key).intValue(); }
    public float getFloat(String key) { return number(key).floatValue(); }
    public boolean getBoolean(String key) { return number(key).byteValue() != 0; }

    public String getString(String key) { return nbt(key) instanceof StringBinaryTag string ? string.value() : ""; }
    private NumberBinaryTag number(String key) { return nbt(key) instanceof NumberBinaryTag number ? number : ByteBinaryTag.ZERO; }
    private BinaryTag nbt(String key) { return contains(key) ? tags.get(key).nbt() : ByteBinaryTag.ZERO; }

    public void putInt(String key, int value) { put(key, () -> IntBinaryTag.intBinaryTag(value)); }
    public void putFloat(String key, float value) { put(key, () -> FloatBinaryTag.floatBinaryTag(value)); }
    public void putShort(String key, short value) { put(key, () -> ShortBinaryTag.shortBinaryTag(value)); }
    public void putByte(String key, byte value) { put(key, () -> ByteBinaryTag.byteBinaryTag(value)); }
    public void putBoolean(String key, boolean value) { putByte(key, (byte) (value ? 1 : 0)); }
    public void putString(String key, String value) { put(key, () -> StringBinaryTag.stringBinaryTag(value)); }

    public CompoundTag m_128469_(String key) { return getCompound(key); }
    public void m_128365_(String key, Tag tag) { put(key, tag); }
    public boolean m_128441_(String key) { return contains(key); }
    public int m_128451_(String key) { return getInt(key); }
    public String m_128461_(String key) { return getString(key); }
    public void m_128405_(String key, int value) { putInt(key, value); }
    public void m_128350_(String key, float value) { putFloat(key, value); }
    public void m_128376_(String key, short value) { putShort(key, value); }
    public void m_128379_(String key, boolean value) { putBoolean(key, value); }
    public void m_128359_(String key, String value) { putString(key, value); }
}
