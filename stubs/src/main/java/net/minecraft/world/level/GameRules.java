// Stand-in of Minecraft's game rules: the GameRules strings of level.dat.
package net.minecraft.world.level;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key RULE_KEEPINVENTORY = new Key("keepInventory");
    public static final Key RULE_SPECTATORSGENERATECHUNKS = new Key("spectatorsGenerateChunks");
    public final CompoundTag rules;

    public GameRules(CompoundTag rules) { this.rules = rules; }
    public boolean getBoolean(Key key) { return rules.getString(key.name()).equals("true"); }

    public BooleanValue getRule(Key key) { return new BooleanValue(rules, key.name()); }

    public record Key(String name) {
    }

    public record BooleanValue(CompoundTag rules, String name) {
        /**
         * Only the string is written; the server is ignored and, unlike the game, no change
         * callback runs.
         */
        public void set(boolean value, MinecraftServer server) { rules.putString(name, String.valueOf(value)); }
    }
}
