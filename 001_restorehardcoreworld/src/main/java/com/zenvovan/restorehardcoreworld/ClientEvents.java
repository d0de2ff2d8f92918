/*
 * Adds a "Restore World" button to the death screen and, when it is pressed, rewrites the world's
 * level.dat so the dead player can rejoin. onScreenInit adds the button only when isHardcoreWorld
 * returns true and the second client check passes. restoreHardcoreWorld repeats that check, reads
 * both config flags, stops the server and leaves the world, then backs up level.dat and edits the
 * player data. It resets vitals, optionally clears experience and inventory, moves the player to a
 * spawn point and optionally clears the hardcore flag. It then writes the file back and opens the
 * world list with a success or error toast.
 */
package com.zenvovan.restorehardcoreworld;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ClientEvents {

    /**
     * Runs after a screen's own widgets are set up, so the added button joins them instead of
     * being wiped by initialisation.
     */
    @SubscribeEvent
    public void onScreenInit(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();
        
        // Every other screen, and any death screen failing either check, is left unchanged.
        if (screen instanceof DeathScreen 
            && isHardcoreWorld() 
            && Minecraft.m_91087_().m_91091_()) {
            
            // The button is 200 by 20, centred horizontally, with its top 120 below a quarter of
            // the height; for example, a 400x240 screen gives x 100, y 180.
            Button restoreButton = Button.m_253074_(
                Component.m_237113_("Restore World"), 
                button -> restoreHardcoreWorld()
            ).m_252987_(screen.f_96543_ / 2 - 100, screen.f_96544_ / 4 + 120, 200, 20).m_253136_();
            
            event.addListener(restoreButton);
        }
    }
    
    private boolean isHardcoreWorld() {
        Minecraft mc = Minecraft.m_91087_();
        // With no loaded level this returns false, so the second call never runs on null.
        return mc.f_91073_ != null && mc.f_91073_.m_6106_().m_5466_();
    }
    
    private void restoreHardcoreWorld() {
        Minecraft mc = Minecraft.m_91087_();
        
        // The check is made again at click time; the chat message is sent only when a player
        // object exists, otherwise the method returns silently.
        if (mc.f_91073_ == null || !mc.m_91091_()) {
            if (mc.f_91074_ != null) {
                mc.f_91074_.m_213846_(Component.m_237113_("§cYou can only restore hard core world in singleplayer"));
            }
            return;
        }
        
        boolean keepHardcore = Config.KEEP_HARDCORE.get();
        boolean keepInventory = Config.KEEP_INVENTORY.get();
        // The path is resolved while the server is still running; if the file is missing, nothing
        // is stopped or changed and the death screen stays.
        Path levelDatPath = mc.m_91092_().m_129843_(LevelResource.f_78178_);
        if (!Files.exists(levelDatPath)) {
            return;
        }

        // Stop the integrated server and leave the world before editing its level.dat
        if (mc.m_91092_() != null) {
            mc.m_91092_().m_7570_(false);
        }
        mc.m_91399_();

        try {
            // The backup sits beside level.dat and is overwritten on every restore, so it only
            // holds the state before the latest one.
            Path backupPath = levelDatPath.getParent().resolve("level.dat_backup_restorehardcoreworld");
            Files.copy(levelDatPath, backupPath, StandardCopyOption.REPLACE_EXISTING);
            // All edits below change this in-memory tree and reach disk only at the final write.
            CompoundTag nbt = NbtIo.m_128939_(Files.newInputStream(levelDatPath));
            CompoundTag data = nbt.m_128469_("Data");
            CompoundTag player = data.m_128469_("Player");
            
            // Clears the health, food and damage-timer values left by the death, so the player
            // loads at 20 health and 20 food.
            player.m_128350_("Health", 20.0f);
            player.m_128405_("foodLevel", 20);
            player.m_128350_("foodSaturationLevel", 5.0f);
            player.m_128376_("DeathTime", (short) 0);
            player.m_128376_("HurtTime", (short) 0);
            player.m_128405_("HurtByTimestamp", 0);

            // Both blocks test keepInventory, so experience and inventory are cleared together or
            // kept together.
            if (!keepInventory) {
                player.m_128405_("XpLevel", 0);
                player.m_128350_("XpP", 0.0f);
                player.m_128405_("XpTotal", 0);
                player.m_128405_("XpSeed", 0);
            }
            if (!keepInventory) {
                player.m_128365_("Inventory", new ListTag());
            }
            if (!keepHardcore) {
                data.m_128379_("hardcore", false);
            }
            // Prefer the player's own spawn point, otherwise fall back to the world spawn
            double spawnX, spawnY, spawnZ;
            // The player's spawn is used only if all three keys exist and it lies in the overworld;
            // a partial set or another dimension falls back to the world spawn.
            if (player.m_128441_("SpawnX") && player.m_128441_("SpawnY") && player.m_128441_("SpawnZ")
                    && (!player.m_128441_("SpawnDimension") || player.m_128461_("SpawnDimension").equals("minecraft:overworld"))) {
                spawnX = player.m_128451_("SpawnX");
                spawnY = player.m_128451_("SpawnY");
                spawnZ = player.m_128451_("SpawnZ");
            } else {
                spawnX = data.m_128451_("SpawnX");
                spawnY = data.m_128451_("SpawnY");
                spawnZ = data.m_128451_("SpawnZ");
            } 
            // The dimension is forced to the overworld because both spawn sources accepted above
            // are overworld positions.
            player.m_128359_("Dimension", "minecraft:overworld");
            ListTag pos = new ListTag();
            pos.add(DoubleTag.m_128500_(spawnX));
            pos.add(DoubleTag.m_128500_(spawnY));
            pos.add(DoubleTag.m_128500_(spawnZ));
            player.m_128365_("Pos", pos);
            // This overwrites the original file; the copy made earlier remains the pre-restore
            // version.
            NbtIo.m_128947_(nbt, Files.newOutputStream(levelDatPath));
            
            mc.m_91152_(new SelectWorldScreen(new TitleScreen()));
            
            // The name comes from the edited tree in memory, not from a fresh read of the file.
            String worldName = nbt.m_128469_("Data").m_128461_("LevelName");
            mc.m_91300_().m_94922_(
                SystemToast.m_94847_(
                    mc, 
                    SystemToast.SystemToastIds.WORLD_BACKUP, 
                    Component.m_237113_("Success"), 
                    Component.m_237113_("Hardcore world '" + worldName + "' restored! You can now rejoin the world")
                )
            );
            
        } catch (IOException e) {
            // On any I/O failure the user still reaches the world list; if the failure came after
            // the copy, the backup file holds the earlier level.dat.
            mc.m_91152_(new SelectWorldScreen(new TitleScreen()));
            mc.m_91300_().m_94922_(
                SystemToast.m_94847_(
                    mc, 
                    SystemToast.SystemToastIds.WORLD_ACCESS_FAILURE, 
                    Component.m_237113_("Error"), 
                    Component.m_237113_("Failed to restore world: " + e.getMessage())
                )
            );
        }
    }
}
