// Stand-in of Minecraft's Level: its world data and the entities in it; the stand-in has only the overworld.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>("minecraft:overworld");
    public final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final MinecraftServer server;
    private final PrimaryLevelData data;

    public Level(MinecraftServer server, PrimaryLevelData data) {
        this.server = server;
        this.data = data;
    }

    public PrimaryLevelData m_6106_() { return data; }
    public PrimaryLevelData getLevelData() { return data; }
    public MinecraftServer getServer() { return server; }
    public boolean isClientSide() { return server == null; }
    public ResourceKey<Level> dimension() { return OVERWORLD; }
    public GameRules getGameRules() { return server.getGameRules(); }

    /**
     * The entity is stored before the event is posted, and the event cannot keep it out, unlike
     * Forge's cancellable event, which is posted first.
     */
    public void addFreshEntity(Entity entity) {
        entities.put(entity.getUUID(), entity);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
    }
}
