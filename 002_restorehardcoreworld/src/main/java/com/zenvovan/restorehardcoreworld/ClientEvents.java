/*
 * Adds a "Restore World" button to the death screen of a single-player hardcore world and, when it
 * is pressed, brings the dead owner back and reopens the world list. Server-side death,
 * entity-join and drop events take a snapshot of the owner's inventory and experience and record
 * where dropped items and orbs landed. A click hands the work to the integrated server thread,
 * which saves, backs up level.dat, respawns and heals the player and, if chosen, restores the
 * snapshot. A client tick then sees the result flag, disconnects, optionally clears the hardcore
 * flag in level.dat and shows a toast. One instance holds all this state for both threads.
 */
package com.zenvovan.restorehardcoreworld;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.GenericMessageScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@SuppressWarnings("unchecked")
public class ClientEvents {
    /**
     * Client ticks the button stays disabled after the death screen opens; at 20 ticks per second
     * this is about one second.
     */
    private static final int BUTTON_DELAY = 20;

    /**
     * Countdown in client ticks until the button becomes clickable; zero means no countdown is
     * running.
     */
    private int enableIn;
    private Button restoreButton;

    /**
     * True from the owner's death until the drops event or the end of that server tick; while
     * true, spawned orbs and dropped items are recorded.
     */
    private boolean captureDrops;
    /**
     * Inventory as it was at death, before the drops emptied it; null when no snapshot is usable.
     */
    private ListTag savedInventory;
    private int savedLevel;
    private int savedTotal;
    private float savedProgress;
    /**
     * Maps the UUID of each dropped item or orb to the chunk it spawned in, so it can be found
     * again even after that chunk unloads.
     */
    private final Map<UUID, ChunkPos> drops = new HashMap<>();
    private ResourceKey<Level> deathDim;

    /**
     * Written on the server thread by prepareRestore and read on the client thread, hence
     * volatile.
     */
    private volatile boolean restoreDone;
    private volatile boolean restoreOk;
    /**
     * Ticks left before finishRestore runs on the client thread.
     */
    private int quitIn;
    /**
     * Blocks a second click, and keeps the countdown from re-enabling the button, while a restore
     * is in progress.
     */
    private boolean restoreBusy;
    /**
     * Both are captured at click time because the server and its world path are gone once
     * finishRestore disconnects.
     */
    private boolean keepHardcoreChoice;
    private Path levelDatPath;

    @SubscribeEvent
    public void onScreenInit(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();
        // Only a death screen in a hardcore world hosted by this client gets the button.
        if (!(screen instanceof DeathScreen) || !isHardcoreWorld() || !Minecraft.getInstance().hasSingleplayerServer())
            return;
        this.restoreButton = Button.builder(Component.literal("Restore World"), (button) -> {
            this.restoreHardcoreWorld();
        }).bounds(screen.width / 2 - 100, screen.height / 4 + 120, 200, 20).build();
        // Starts inactive so that a click meant for the death screen's own buttons cannot start a
        // restore at once.
        this.restoreButton.active = false;
        this.enableIn = BUTTON_DELAY;
        event.addListener(this.restoreButton);
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per tick, at its end.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.getInstance();
        // Completion is checked first and deferred by one more tick, so finishRestore runs on the
        // client thread on the tick after the server has finished.
        if (this.restoreDone) {
            this.restoreDone = false;
            this.quitIn = 1;
            return;
        }
        if (this.quitIn > 0) {
            this.quitIn--;
            if (this.quitIn == 0) this.finishRestore(mc);
            return;
        }
        // The countdown only advances while the death screen is shown. From 20, it reaches zero
        // after 20 ticks and the button turns active, unless a restore is busy.
        if (this.enableIn > 0 && mc.screen instanceof DeathScreen) {
            this.enableIn--;
            if (this.enableIn == 0 && this.restoreButton != null && !this.restoreBusy) this.restoreButton.active = true;
        }
    }

    @SubscribeEvent
    public void onDeath(LivingDeathEvent event) {
        // Only the single-player owner on a hardcore integrated server gets a snapshot; other
        // players and entities are ignored.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        MinecraftServer server = player.getServer();
        if (server == null || !server.isSingleplayer() || !server.isHardcore()) return;
        if (!server.isSingleplayerOwner(player.getGameProfile())) return;
        this.captureDrops = true;
        this.drops.clear();
        // Saved before the drops spawn, so the list still holds every item the player carried.
        this.savedInventory = player.getInventory().save(new ListTag());
        this.savedLevel = player.experienceLevel;
        this.savedTotal = player.totalExperience;
        this.savedProgress = player.experienceProgress;
        this.deathDim = player.level().dimension();
    }

    @SubscribeEvent
    public void onJoin(EntityJoinLevelEvent event) {
        // Orbs join the level while the capture window is open, and their chunk is recorded for
        // discardDrops.
        if (!this.captureDrops || event.getLevel().isClientSide()) return;
        if (event.getEntity() instanceof ExperienceOrb orb) {
            this.drops.put(orb.getUUID(), new ChunkPos(orb.blockPosition()));
        }
    }

    @SubscribeEvent
    public void onDrops(LivingDropsEvent event) {
        // Item drops arrive here as one batch, and this closes the capture window.
        if (!this.captureDrops || !(event.getEntity() instanceof ServerPlayer)) return;
        for (ItemEntity item : event.getDrops()) {
            this.drops.put(item.getUUID(), new ChunkPos(item.blockPosition()));
        }
        this.captureDrops = false;
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Capture still open at the end of the tick: drop the saved state
        if (event.phase != TickEvent.Phase.END || !this.captureDrops) return;
        this.captureDrops = false;
        this.drops.clear();
        this.savedInventory = null;
    }

    private boolean isHardcoreWorld() {
        Minecraft mc = Minecraft.getInstance();
        // Reads the flag from the client's level data; false when no world is loaded.
        return mc.level != null && mc.level.getLevelData().isHardcore();
    }

    private void restoreHardcoreWorld() {
        Minecraft mc = Minecraft.getInstance();
        IntegratedServer server = mc.getSingleplayerServer();
        // restoreBusy turns repeated clicks into no-ops until finishRestore clears it.
        if (server == null || mc.level == null || this.restoreBusy) return;
        this.restoreBusy = true;
        if (this.restoreButton != null) this.restoreButton.active = false;
        // Config values are read on the client thread and passed along, so the server task uses
        // the choice made at click time.
        this.keepHardcoreChoice = Config.KEEP_HARDCORE.get();
        this.levelDatPath = server.getWorldPath(LevelResource.LEVEL_DATA_FILE);
        this.restoreOk = false;
        boolean keepInventory = Config.KEEP_INVENTORY.get();
        // Saving, backup and player changes run on the server thread; the outcome comes back
        // through the volatile flags.
        server.execute(() -> prepareRestore(server, keepInventory));
    }

    private void prepareRestore(IntegratedServer server, boolean keepInventory) {
        try {
            // Saves the world first so the level.dat backup reflects the current state.
            server.saveEverything(true, false, false);
            backupLevel(server);
            this.restoreOk = applyRestore(server, keepInventory);
        } catch (Exception e) {
            this.restoreOk = false;
        }
        // Set last so the client never reads restoreOk before it is final.
        this.restoreDone = true;
    }

    private void finishRestore(Minecraft mc) {
        // On failure the button is re-enabled at once, the world stays open and a toast reports
        // the failure.
        if (!this.restoreOk) {
            this.restoreBusy = false;
            this.enableIn = 0;
            if (this.restoreButton != null) this.restoreButton.active = true;
            mc.getToasts().addToast(new SystemToast(SystemToast.SystemToastId.WORLD_ACCESS_FAILURE, Component.literal("Restore failed"), null));
            return;
        }
        this.restoreBusy = false;
        this.enableIn = 0;
        this.restoreButton = null;
        String worldName = "";
        // The name is read before disconnecting, while the server is still reachable.
        if (mc.getSingleplayerServer() != null) worldName = mc.getSingleplayerServer().getWorldData().getLevelName();
        if (mc.level != null) mc.level.disconnect();
        mc.disconnect(new GenericMessageScreen(Component.translatable("menu.savingLevel")));
        // level.dat is patched only after disconnecting, so the server's own final save does not
        // overwrite the change.
        if (!this.keepHardcoreChoice) {
            try {
                patchHardcore(this.levelDatPath);
            } catch (IOException e) {
                // If patching fails the player was still restored, so the world list opens with a
                // toast saying hardcore stayed on.
                mc.setScreen(new SelectWorldScreen(new TitleScreen()));
                mc.getToasts().addToast(new SystemToast(SystemToast.SystemToastId.WORLD_ACCESS_FAILURE, Component.literal("Hardcore stayed on"), null));
                return;
            }
        }
        mc.setScreen(new SelectWorldScreen(new TitleScreen()));
        mc.getToasts().addToast(SystemToast.multiline(mc, SystemToast.SystemToastId.WORLD_BACKUP, Component.literal("Success"), Component.literal("Hardcore world '" + worldName + "' restored! You can now rejoin the world")));
    }

    private void backupLevel(IntegratedServer server) throws IOException {
        Path levelDat = server.getWorldPath(LevelResource.LEVEL_DATA_FILE);
        Path parent = levelDat.getParent();
        // A missing level.dat aborts the restore before any change is made to the player.
        if (parent == null || !Files.exists(levelDat)) throw new IOException("level.dat");
        // Replaces any earlier backup of the same name, so only the copy from the latest restore
        // is kept.
        Files.copy(levelDat, parent.resolve("level.dat_backup_restorehardcoreworld"), StandardCopyOption.REPLACE_EXISTING);
    }

    private boolean applyRestore(IntegratedServer server, boolean keepInventory) {
        ServerPlayer player = null;
        // Finds the owner among the online players; if there is none, the restore reports failure.
        for (ServerPlayer online : server.getPlayerList().getPlayers()) {
            if (server.isSingleplayerOwner(online.getGameProfile())) {
                player = online;
                break;
            }
        }
        if (player == null) return false;
        // Anything still in the inventory is dropped into the world, and experience is set to
        // zero.
        if (!keepInventory) {
            player.experienceLevel = 0;
            player.experienceProgress = 0;
            player.totalExperience = 0;
            player.getInventory().dropAll();
        }
        ServerPlayer target = player;
        // A dead player is replaced by a freshly respawned entity, and the connection is pointed
        // at it so later handling uses the new one.
        if (player.getHealth() <= 0) {
            target = server.getPlayerList().respawn(player, false, Entity.RemovalReason.KILLED);
            player.connection.player = target;
        }
        // With a snapshot, the dropped copies are removed first so that loading the inventory does
        // not duplicate items.
        if (keepInventory && this.savedInventory != null) {
            discardDrops(server);
            target.getInventory().load(this.savedInventory);
            // When the keepInventory game rule is off, items cursed with vanishing are removed
            // from the restored inventory.
            if (!target.level().getGameRules().getBoolean(GameRules.RULE_KEEPINVENTORY)) {
                stripVanishing(target);
            }
            target.experienceLevel = this.savedLevel;
            target.totalExperience = this.savedTotal;
            target.experienceProgress = this.savedProgress;
        }
        // The snapshot and drop list are cleared in every case, so a later restore cannot reuse
        // them.
        this.savedInventory = null;
        this.drops.clear();
        // Resets what death leaves behind: riding, sleeping, health, fire, freezing, fall
        // distance, air, hunger, effects, motion and pose.
        target.stopRiding();
        if (target.isSleeping()) target.stopSleeping();
        target.setAbsorptionAmount(0);
        target.setHealth(target.getMaxHealth());
        target.deathTime = 0;
        target.hurtTime = 0;
        target.clearFire();
        target.setTicksFrozen(0);
        target.resetFallDistance();
        target.setAirSupply(target.getMaxAirSupply());
        // Sets food to 20, saturation to 5 and exhaustion to 0.
        target.getFoodData().setFoodLevel(20);
        target.getFoodData().setSaturation(5);
        target.getFoodData().setExhaustion(0);
        target.removeAllEffects();
        target.setDeltaMovement(Vec3.ZERO);
        target.setPose(Pose.STANDING);
        // A spectator has this game rule turned on before being switched to survival.
        if (target.isSpectator()) {
            server.getGameRules().getRule(GameRules.RULE_SPECTATORSGENERATECHUNKS).set(true, server);
        }
        target.setGameMode(GameType.SURVIVAL);
        return true;
    }

    private void discardDrops(IntegratedServer server) {
        // Does nothing without a death dimension or recorded drops.
        if (this.deathDim == null || this.drops.isEmpty()) return;
        ServerLevel level = server.getLevel(this.deathDim);
        if (level == null) return;
        for (Map.Entry<UUID, ChunkPos> drop : this.drops.entrySet()) {
            Entity entity = level.getEntity(drop.getKey());
            if (entity == null) {
                // Load the chunk the drop landed in, then look again
                level.getChunk(drop.getValue().x, drop.getValue().z);
                entity = level.getEntity(drop.getKey());
            }
            // Entities still missing after the chunk has loaded are skipped.
            if (entity != null) entity.discard();
        }
    }

    private void stripVanishing(ServerPlayer player) {
        Holder.Reference<Enchantment> vanishing = player.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(Enchantments.VANISHING_CURSE);
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            // Every slot counted by getContainerSize is checked, and any vanishing level above
            // zero empties that slot.
            if (EnchantmentHelper.getItemEnchantmentLevel(vanishing, stack) > 0) {
                player.getInventory().setItem(i, ItemStack.EMPTY);
            }
        }
    }

    private void patchHardcore(Path levelDat) throws IOException {
        if (levelDat == null || !Files.exists(levelDat)) throw new IOException("level.dat");
        // Reads the compressed NBT with no size limit; a file without a Data compound counts as an
        // error.
        CompoundTag root = NbtIo.readCompressed(levelDat, NbtAccounter.unlimitedHeap());
        if (!root.contains("Data", Tag.TAG_COMPOUND)) throw new IOException("level.dat");
        CompoundTag data = root.getCompound("Data");
        // Clears hardcore and the difficulty lock, and sets the stored player's game type to
        // survival.
        data.putBoolean("hardcore", false);
        data.putBoolean("DifficultyLocked", false);
        if (data.contains("Player", Tag.TAG_COMPOUND)) {
            data.getCompound("Player").putInt("playerGameType", GameType.SURVIVAL.getId());
        }
        Path parent = levelDat.getParent();
        if (parent == null) throw new IOException("level.dat");
        // Writes to a temp file in the same folder and then swaps it in, keeping the previous file
        // as level.dat_old.
        Path tmp = Files.createTempFile(parent, "level", ".dat");
        try {
            NbtIo.writeCompressed(root, tmp);
            Util.safeReplaceFile(levelDat, tmp, parent.resolve("level.dat_old"));
            // Reads the file back, and the patch counts as failed if hardcore is still true.
            CompoundTag check = NbtIo.readCompressed(levelDat, NbtAccounter.unlimitedHeap()).getCompound("Data");
            if (check.getBoolean("hardcore")) throw new IOException("level.dat");
        } catch (IOException e) {
            // On any I/O failure the temp file is deleted before the error is passed on.
            Files.deleteIfExists(tmp);
            throw e;
        }
    }
}
