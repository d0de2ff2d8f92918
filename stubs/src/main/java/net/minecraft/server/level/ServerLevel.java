// Stand-in of Minecraft's server level: all of its chunks stay loaded.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.PrimaryLevelData;

public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server, PrimaryLevelData data) { super(server, data); }
    public Entity getEntity(UUID uuid) { return entities.get(uuid); }
    public void getChunk(int x, int z) { }
}
