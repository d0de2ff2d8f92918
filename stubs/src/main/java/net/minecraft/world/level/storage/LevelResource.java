// Stand-in of Minecraft's LevelResource: a file of the world's folder.
package net.minecraft.world.level.storage;

public record LevelResource(String id) {
    public static final LevelResource f_78178_ = new LevelResource("level.dat");
    public static final LevelResource LEVEL_DATA_FILE = f_78178_;
}
