// Stand-in of Minecraft's server: the world opened from level.dat, its one player and its queued work.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.authlib.GameProfile;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final Path worldDir;
    private final CompoundTag root;
    private final CompoundTag data;
    private final GameRules gameRules;
    private final PrimaryLevelData worldData;
    private final ServerLevel overworld;
    private final PlayerList playerList;
    private final GameProfile owner = new GameProfile(UUID.randomUUID(), "Player");
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private boolean running = true;

    public MinecraftServer(Path worldDir) throws IOException {
        this.worldDir = worldDir;
        root = NbtIo.readCompressed(m_129843_(LevelResource.f_78178_), NbtAccounter.unlimitedHeap());
        data = root.getCompound("Data");
        gameRules = new GameRules(data.getCompound("GameRules"));
        data.put("GameRules", gameRules.rules);
        worldData = new PrimaryLevelData(data);
        overworld = new ServerLevel(this, worldData);
        playerList = new PlayerList(new ServerPlayer(overworld, data.getCompound("Player"), owner));
    }

    public Path m_129843_(LevelResource resource) { return worldDir.resolve(resource.id()); }
    public PrimaryLevelData getWorldData() { return worldData; }
    public PlayerList getPlayerList() { return playerList; }
    public GameRules getGameRules() { return gameRules; }
    public void execute(Runnable task) { tasks.add(task); }
    public Path getWorldPath(LevelResource resource) { return m_129843_(resource); }
    /**
     * Only the overworld exists here; the game also returns its other loaded dimensions.
     */
    public ServerLevel getLevel(ResourceKey<Level> dimension) { return dimension == Level.OVERWORLD ? overworld : null; }
    public boolean isSingleplayer() { return true; }
    public boolean isHardcore() { return worldData.isHardcore(); }
    public boolean isSingleplayerOwner(GameProfile profile) { return owner.equals(profile); }

    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    // Writes the player and the game rules back into level.dat.
    public boolean saveEverything(boolean suppressLogs, boolean flush, boolean force) {
        data.put("Player", playerList.getPlayers().get(0).save());
        try {
            NbtIo.writeCompressed(root, m_129843_(LevelResource.f_78178_));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return true;
    }

    /**
     * Saves at once here; in the game, halting only ends the tick loop, which then shuts down and
     * saves on the server thread.
     */
    public void m_7570_(boolean waitForShutdown) {
        if (running) {
            running = false;
            saveEverything(false, true, true);
        }
    }
}
