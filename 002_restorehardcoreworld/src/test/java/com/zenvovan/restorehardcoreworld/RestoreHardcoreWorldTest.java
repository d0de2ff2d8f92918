/*
 * Checks the restore flow on the stub client driven by Main, reading level.dat and the overworld
 * afterwards. The first test ticks the client to show the button stays inactive for 20 ticks. It
 * then checks the saved player, the item entities left behind, the backup file, and the final
 * screen and toast. The second repeats a config-file restore for both values of keepInventoryRule,
 * and the third makes the restore fail by removing the world folder.
 */
package com.zenvovan.restorehardcoreworld;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.main.Main;
import net.minecraft.client.main.TestWorlds;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RestoreHardcoreWorldTest {
    @TempDir
    Path gameDir;

    @Test
    void restoresTheLivePlayerAfterTheButtonDelay() throws Exception {
        Path levelDat = TestWorlds.save(gameDir, true, false, true);
        Minecraft minecraft = Main.start(gameDir);
        Button button = Main.play("world");
        // Fetched before the press, because leaving the world sets the stub client's server to
        // null, after which getSingleplayerServer gives null.
        Level level = minecraft.getSingleplayerServer().getLevel(Level.OVERWORLD);
        // Main.play ran no client tick, so the button must stay inactive through each of these 20
        // ticks and turn active only after the last.
        for (int tick = 0; tick < 20; tick++) {
            assertFalse(button.active);
            minecraft.tick();
        }
        assertTrue(button.active);
        Main.restore(button);

        CompoundTag data = TestWorlds.data(levelDat);
        CompoundTag player = data.getCompound("Player");
        assertEquals(20, player.getFloat("Health"));
        assertEquals(20, player.getInt("foodLevel"));
        assertEquals(0, player.getInt("playerGameType"));
        assertEquals(0, player.getInt("XpLevel"));
        assertTrue(player.getList("Inventory").isEmpty());
        // The saved inventory is empty, yet exactly two item entities remain in the overworld.
        assertEquals(2, level.entities.values().stream().filter(ItemEntity.class::isInstance).count());
        assertTrue(data.getBoolean("hardcore"));
        assertTrue(Files.exists(levelDat.resolveSibling("level.dat_backup_restorehardcoreworld")));
        assertInstanceOf(SelectWorldScreen.class, minecraft.screen);
        assertEquals("Success", minecraft.getToasts().toasts.get(0).title().getString());
        assertTrue(minecraft.getToasts().toasts.get(0).message().getString().contains("'Test World'"));
    }

    @Test
    void keepsInventoryButVanishingItemsAndDropsHardcore() throws Exception {
        // Both runs share one game folder, each writing the world and config again and starting a
        // fresh client.
        for (boolean keepInventoryRule : new boolean[] {false, true}) {
            Path levelDat = TestWorlds.save(gameDir, true, keepInventoryRule, true);
            TestWorlds.config(gameDir, false, true);
            Minecraft minecraft = Main.start(gameDir);
            Button button = Main.play("world");
            Level level = minecraft.getSingleplayerServer().getLevel(Level.OVERWORLD);
            Main.restore(button);

            CompoundTag data = TestWorlds.data(levelDat);
            // Two inventory entries come back when keepInventoryRule is true, one when it is
            // false.
            assertEquals(keepInventoryRule ? 2 : 1, data.getCompound("Player").getList("Inventory").size());
            assertEquals(5, data.getCompound("Player").getInt("XpLevel"));
            assertFalse(data.getBoolean("hardcore"));
            assertFalse(data.getBoolean("DifficultyLocked"));
            assertEquals(0, data.getCompound("Player").getInt("playerGameType"));
            assertTrue(Files.exists(levelDat.resolveSibling("level.dat_old")));
            assertTrue(level.entities.isEmpty());
            assertInstanceOf(SelectWorldScreen.class, minecraft.screen);
        }
    }

    @Test
    void failedRestoreKeepsTheWorldOpen() throws Exception {
        Path levelDat = TestWorlds.save(gameDir, true, false, true);
        Minecraft minecraft = Main.start(gameDir);
        Button button = Main.play("world");
        Files.delete(levelDat);
        // Files.delete refuses a folder that is not empty, so this relies on level.dat being the
        // only file in the world folder.
        Files.delete(levelDat.getParent());
        Main.restore(button);

        assertEquals("Restore failed", minecraft.getToasts().toasts.get(0).title().getString());
        assertTrue(button.active);
        assertTrue(minecraft.hasSingleplayerServer());
    }
}
