/*
 * Adds a "Restore World" button to the death screen when two checks on the client pass, and when
 * pressed rewrites the saved level.dat so the player can rejoin. The handler copies level.dat to a
 * backup beside it, reads its NBT and resets the player compound inside Data to fixed vitals, zero
 * motion and zero rotation. Two Config values decide whether experience and inventory are wiped
 * and whether the hardcore flags are lifted. It then puts the player in the overworld at a spawn
 * point, writes the tag back, opens a world-selection screen and shows a toast with the result.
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
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ClientEvents {

    /**
     * Runs after each screen finishes initialising; only a death screen passing both checks gets
     * the button, which is added through the event so it joins that screen's widgets.
     */
    @SubscribeEvent
    public void onScreenInit(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();
        if (screen instanceof DeathScreen && isHardcoreWorld() && Minecraft.m_91087_().m_91091_()) {
            // The 200-by-20 button is centred horizontally at width/2 - 100 and placed at height/4
            // + 120, so on a 400x240 screen it sits at (100, 180).
            Button restoreButton = Button.m_253074_(
                    Component.m_237113_("Restore World"),
                    (button) -> this.restoreHardcoreWorld()
            ).m_252987_(
                    screen.f_96543_ / 2 - 100,
                    screen.f_96544_ / 4 + 120,
                    200,
                    20
            ).m_253136_();

            event.addListener(restoreButton);
        }
    }

    /**
     * Returns false rather than throwing when the field it reads is null, and true only when the
     * flag read from its data is set.
     */
    private boolean isHardcoreWorld() {
        Minecraft mc = Minecraft.m_91087_();
        return mc.f_91073_ != null && mc.f_91073_.m_6106_().m_5466_();
    }

    private void restoreHardcoreWorld() {
        Minecraft mc = Minecraft.m_91087_();

        // The check is repeated because the button's callback runs later than the check that
        // created it; the chat message is sent only when the player field is set.
        if (mc.f_91073_ == null || !mc.m_91091_()) {
            if (mc.f_91074_ != null) {
                mc.f_91074_.m_213846_(Component.m_237113_("§cYou can only restore hard core world in singleplayer"));
            }

            return;
        }

        // Both settings are read once, before any file work, so the whole rewrite uses one
        // consistent pair.
        boolean keepHardcore = Config.KEEP_HARDCORE.get();
        boolean keepInventory = Config.KEEP_INVENTORY.get();

        Path levelDatPath = mc.m_91092_().m_129843_(LevelResource.f_78178_);

        // With no level.dat there is nothing to patch, so it returns silently before any other
        // call is made.
        if (!Files.exists(levelDatPath)) {
            return;
        }

        if (mc.m_91092_() != null) {
            mc.m_91092_().m_7570_(false);
        }

        mc.m_91399_();

        try {
            // REPLACE_EXISTING makes each restore overwrite the previous backup, so only the state
            // before the latest restore is kept.
            Path backupPath = levelDatPath.getParent().resolve("level.dat_backup_restorehardcoreworld");
            Files.copy(levelDatPath, backupPath, StandardCopyOption.REPLACE_EXISTING);

            CompoundTag nbt = NbtIo.m_128939_(Files.newInputStream(levelDatPath));
            CompoundTag data = nbt.m_128469_("Data");
            CompoundTag player = data.m_128469_("Player");

            // These vitals are forced whatever the settings: full health and food, saturation 5,
            // no exhaustion, and the death and hurt timers zeroed.
            player.m_128350_("Health", 20.0F);
            player.m_128405_("foodLevel", 20);
            player.m_128350_("foodSaturationLevel", 5.0F);
            player.m_128350_("foodExhaustionLevel", 0.0F);
            player.m_128376_("DeathTime", (short)0);
            player.m_128376_("HurtTime", (short)0);
            player.m_128405_("HurtByTimestamp", 0);
            player.m_128365_("ActiveEffects", new ListTag());

            ListTag motion = new ListTag();
            motion.add(DoubleTag.m_128500_(0.0));
            motion.add(DoubleTag.m_128500_(0.0));
            motion.add(DoubleTag.m_128500_(0.0));
            player.m_128365_("Motion", motion);

            ListTag rotation = new ListTag();
            rotation.add(FloatTag.m_128566_(0.0F));
            rotation.add(FloatTag.m_128566_(0.0F));
            player.m_128365_("Rotation", rotation);

            // keepInventory also governs experience: when it is false, level, progress, total and
            // seed all become 0.
            if (!keepInventory) {
                player.m_128405_("XpLevel", 0);
                player.m_128350_("XpP", 0.0F);
                player.m_128405_("XpTotal", 0);
                player.m_128405_("XpSeed", 0);
            }

            if (!keepInventory) {
                player.m_128365_("Inventory", new ListTag());
            }

            // When hardcore is not kept, both flags in Data are cleared and playerGameType is set
            // to 0.
            if (!keepHardcore) {
                data.m_128379_("hardcore", false);
                data.m_128379_("DifficultyLocked", false);
                player.m_128405_("playerGameType", 0);
            }

            double spawnX, spawnY, spawnZ;

            // The player's own spawn fields are used only when all three exist and lie in the
            // overworld; otherwise the world's spawn in Data is used. Pos gets exactly these numbers,
            // e.g. 100, 64, -20 becomes [100.0, 64.0, -20.0].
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

            // Dimension is forced to the overworld because the spawn chosen in either branch is
            // taken as an overworld one.
            player.m_128359_("Dimension", "minecraft:overworld");

            ListTag pos = new ListTag();
            pos.add(DoubleTag.m_128500_(spawnX));
            pos.add(DoubleTag.m_128500_(spawnY));
            pos.add(DoubleTag.m_128500_(spawnZ));
            player.m_128365_("Pos", pos);

            // This is the only write to level.dat, so an IOException raised before it leaves the
            // file unchanged and the backup in place.
            NbtIo.m_128947_(nbt, Files.newOutputStream(levelDatPath));

            mc.m_91152_(new SelectWorldScreen(new TitleScreen()));

            // The name in the toast is read from the edited tag in memory, not from the file on
            // disk.
            String worldName = nbt.m_128469_("Data").m_128461_("LevelName");

            mc.m_91300_().m_94922_(SystemToast.m_94847_(
                    mc,
                    SystemToast.SystemToastIds.WORLD_BACKUP,
                    Component.m_237113_("Success"),
                    Component.m_237113_("Hardcore world '" + worldName + "' restored! You can now rejoin the world")
            ));

        } catch (IOException e) {
            // Any IOException, from the copy, the read or the write, leads to the same screen
            // change, and the toast shows the exception's message instead.
            mc.m_91152_(new SelectWorldScreen(new TitleScreen()));

            mc.m_91300_().m_94922_(SystemToast.m_94847_(
                    mc,
                    SystemToast.SystemToastIds.WORLD_ACCESS_FAILURE,
                    Component.m_237113_("Error"),
                    Component.m_237113_("Failed to restore world: " + e.getMessage())
            ));
        }
    }
}
