// Stand-in of Minecraft's integrated server: the world of a singleplayer game.
package net.minecraft.client.server;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(Path worldDir) throws IOException {
        super(worldDir);
    }
}
