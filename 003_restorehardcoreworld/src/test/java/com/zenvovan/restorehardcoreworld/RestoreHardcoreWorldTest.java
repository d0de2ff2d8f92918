/*
 * Restores a hardcore world on the stub client through Main, then reads level.dat back. The first
 * test uses the default config and checks that the player's health, food, exhaustion, motion,
 * rotation, effects, inventory and level are reset. It also checks that the player stands at (100,
 * 64, -20), the world stays hardcore and a backup holds Health 0. The second uses a config file
 * and expects hardcore and the difficulty lock off and game mode 0, with two inventory entries,
 * level 5 and position (8, 70, -8).
 */
package com.zenvovan.restorehardcoreworld;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.main.Main;
import net.minecraft.client.main.TestWorlds;
import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RestoreHardcoreWorldTest {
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
        assertEquals(0, player.getFloat("foodExhaustionLevel"));
        // Size is asserted first because getList gives an empty list for a missing key, and
        // getDouble(0) on that would throw rather than fail the check.
        assertEquals(3, player.getList("Motion").size());
        assertEquals(0, player.getList("Motion").getDouble(0));
        assertEquals(0, player.getList("Rotation").getDouble(0));
        assertTrue(player.getList("ActiveEffects").isEmpty());
        assertTrue(player.getList("Inventory").isEmpty());
        assertEquals(0, player.getInt("XpLevel"));
        assertArrayEquals(new double[] {100, 64, -20}, TestWorlds.pos(player));
        assertTrue(data.getBoolean("hardcore"));
        assertEquals(0, TestWorlds.data(levelDat.resolveSibling("level.dat_backup_restorehardcoreworld")).getCompound("Player").getFloat("Health"));
        assertInstanceOf(SelectWorldScreen.class, minecraft.screen);
        assertEquals("Success", minecraft.m_91300_().toasts.get(0).title().getString());
    }

    @Test
    void keepsInventoryAndDropsHardcoreFromTheConfigFile() throws Exception {
        Path levelDat = TestWorlds.save(gameDir, true, true, false);
        TestWorlds.config(gameDir, false, true);
        Main.start(gameDir);
        Main.restore(Main.play("world"));

        CompoundTag data = TestWorlds.data(levelDat);
        CompoundTag player = data.getCompound("Player");
        assertFalse(data.getBoolean("hardcore"));
        assertFalse(data.getBoolean("DifficultyLocked"));
        assertEquals(0, player.getInt("playerGameType"));
        assertEquals(2, player.getList("Inventory").size());
        assertEquals(5, player.getInt("XpLevel"));
        assertArrayEquals(new double[] {8, 70, -8}, TestWorlds.pos(player));
    }
}
