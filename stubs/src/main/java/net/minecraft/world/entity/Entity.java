// Stand-in of Minecraft's Entity: an id in a level; the stand-in has no physics, so every entity stands at the origin.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final Level level;

    public Entity(Level level) { this.level = level; }

    public UUID getUUID() { return uuid; }
    public Level level() { return level; }
    public BlockPos blockPosition() { return new BlockPos(0, 0, 0); }
    public MinecraftServer getServer() { return level.getServer(); }
    public void discard() { level.entities.remove(uuid); }

    public enum RemovalReason { KILLED, DISCARDED }
}
