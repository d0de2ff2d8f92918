/*
 * Drives the Restore World button end to end on the stub client. Each test writes a world with
 * TestWorlds, starts the client and its mods with Main.start, lets Main.play kill the player and
 * return the button, and presses it with Main.restore. level.dat is then read back to check the
 * restored player, the hardcore flag and the backup copy, along with the final screen and toast.
 * The last test covers two cases where nothing may change.
 */
package com.zenvovan.restorehardcoreworld;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.main.Main;
import net.minecraft.client.main.TestWorlds;
import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RestoreHardcoreWorldTest {
    /**
     * JUnit makes a new empty folder for each test, so worlds and config files never carry over
     * between them.
     */
    @TempDir
    Path gameDir;

    @Test
    void restoresTheDeadPlayerWithTheDefaultConfig() throws Exception {
        Path levelDat = TestWorlds.save(gameDir, true, true, true);
        Minecraft minecraft = Main.start(gameDir);
        Main.restore(Main.play("world"));

        CompoundTag data = TestWorlds.data(levelDat);
        CompoundTag player = data.getCompound("Player");
        assertEquals(20, player.getFloat("Health"));
        assertEquals(20, player.getInt("foodLevel"));
        assertTrue(player.getList("Inventory").isEmpty());
        assertEquals(0, player.getInt("XpLevel"));
        assertTrue(data.getBoolean("hardcore"));
        assertArrayEquals(new double[] {100, 64, -20}, TestWorlds.pos(player));
        assertEquals("minecraft:overworld", player.getString("Dimension"));
        // The copy beside level.dat keeps the player as it was before the restore, with Health 0.
        CompoundTag backup = TestWorlds.data(levelDat.resolveSibling("level.dat_backup_restorehardcoreworld"));
        assertEquals(0, backup.getCompound("Player").getFloat("Health"));
        assertInstanceOf(SelectWorldScreen.class, minecraft.screen);
        assertEquals("Success", minecraft.m_91300_().toasts.get(0).title().getString());
        assertTrue(minecraft.m_91300_().toasts.get(0).message().getString().contains("'Test World'"));
    }

    @Test
    void keepsInventoryAndDropsHardcoreFromTheConfigFile() throws Exception {
        Path levelDat = TestWorlds.save(gameDir, true, true, false);
        // The world differs from the first test only in the third save argument, and a config file
        // is added. The asserts below expect two inventory entries, level 5 and position (8, 70,
        // -8) instead of (100, 64, -20).
        TestWorlds.config(gameDir, false, true);
        Main.start(gameDir);
        Main.restore(Main.play("world"));

        CompoundTag data = TestWorlds.data(levelDat);
        assertFalse(data.getBoolean("hardcore"));
        assertEquals(2, data.getCompound("Player").getList("Inventory").size());
        assertEquals(5, data.getCompound("Player").getInt("XpLevel"));
        assertArrayEquals(new double[] {8, 70, -8}, TestWorlds.pos(data.getCompound("Player")));
    }

    @Test
    void noButtonOutsideHardcoreAndNothingWrittenWithoutLevelDat() throws Exception {
        TestWorlds.save(gameDir, false, true, true);
        Main.start(gameDir);
        assertNull(Main.play("world"));

        Path levelDat = TestWorlds.save(gameDir, true, true, true);
        Minecraft minecraft = Main.start(gameDir);
        Button button = Main.play("world");
        Files.delete(levelDat);
        Main.restore(button);
        // The stub server writes level.dat whenever it stops, so the file staying absent also
        // shows the world was not closed.
        assertFalse(Files.exists(levelDat));
        assertFalse(Files.exists(levelDat.resolveSibling("level.dat_backup_restorehardcoreworld")));
        assertInstanceOf(DeathScreen.class, minecraft.screen);
    }
}
