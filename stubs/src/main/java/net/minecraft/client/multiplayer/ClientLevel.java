// Stand-in of Minecraft's client level.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.PrimaryLevelData;

public class ClientLevel extends Level {
    public ClientLevel(PrimaryLevelData data) {
        super(null, data);
    }

    /**
     * Does nothing here; the game's client level closes its connection.
     */
    public void disconnect() {
    }
}
