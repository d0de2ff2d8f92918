// Stand-in of Minecraft's Level: its world data and the entities in it.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.PrimaryLevelData;

public class Level {
    public final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final MinecraftServer server;
    private final PrimaryLevelData data;

    public Level(MinecraftServer server, PrimaryLevelData data) {
        this.server = server;
        this.data = data;
    }

    public PrimaryLevelData m_6106_() { return data; }
    public GameRules getGameRules() { return server.getGameRules(); }
    public void addFreshEntity(Entity entity) { entities.put(entity.getUUID(), entity); }
}
