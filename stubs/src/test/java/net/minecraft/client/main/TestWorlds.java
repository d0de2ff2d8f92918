// Test helper: writes the world save "world" and the mod's client config for the launcher's steps.
package net.minecraft.client.main;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.kyori.adventure.nbt.TagStringIO;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;

public class TestWorlds {
    // Two items: bread and a sword with Curse of Vanishing.
    public static Path save(Path gameDir, boolean hardcore, boolean keepInventoryRule, boolean overworldSpawn) throws IOException {
        String player = "{Health:20f,foodLevel:3,foodExhaustionLevel:2.5f,XpLevel:5,XpTotal:80,playerGameType:3,"
                + "Dimension:\"minecraft:the_nether\",Motion:[0.5d,0d,0d],Rotation:[90f,10f],ActiveEffects:[{}],"
                + "Inventory:[{Slot:0b,id:\"minecraft:bread\",count:1},{Slot:1b,id:\"minecraft:diamond_sword\",count:1,"
                + "components:{\"minecraft:enchantments\":{levels:{\"minecraft:vanishing_curse\":1}}}}]"
                + ",SpawnX:100,SpawnY:64,SpawnZ:-20" + (overworldSpawn ? "}" : ",SpawnDimension:\"minecraft:the_nether\"}");
        String data = "{LevelName:\"Test World\",hardcore:" + (hardcore ? 1 : 0) + "b,DifficultyLocked:1b,SpawnX:8,SpawnY:70,"
                + "SpawnZ:-8,GameRules:{keepInventory:\"" + keepInventoryRule + "\"},Player:" + player + "}";
        Path levelDat = Files.createDirectories(gameDir.resolve("saves/world")).resolve("level.dat");
        NbtIo.writeCompressed((CompoundTag) Tag.of(TagStringIO.get().asCompound("{Data:" + data + "}")), levelDat);
        return levelDat;
    }

    public static CompoundTag data(Path levelDat) throws IOException {
        return NbtIo.readCompressed(levelDat, NbtAccounter.unlimitedHeap()).getCompound("Data");
    }

    public static double[] pos(CompoundTag player) {
        ListTag pos = player.getList("Pos");
        return new double[] {pos.getDouble(0), pos.getDouble(1), pos.getDouble(2)};
    }

    public static void config(Path gameDir, boolean keepHardcore, boolean keepInventory) throws IOException {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/restorehardcoreworld-client.toml"),
                "keepHardcore = " + keepHardcore + "\nkeepInventory = " + keepInventory + "\n");
    }
}
