// Stand-in of Minecraft's world data: the Data tag of level.dat.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

public class PrimaryLevelData {
    private final CompoundTag data;

    public PrimaryLevelData(CompoundTag data) { this.data = data; }
    public boolean m_5466_() { return data.getBoolean("hardcore"); }
    public boolean isHardcore() { return m_5466_(); }
    public String getLevelName() { return data.getString("LevelName"); }
}
