// Stand-in of Minecraft's server level.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.PrimaryLevelData;

public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server, PrimaryLevelData data) {
        super(server, data);
    }
}
