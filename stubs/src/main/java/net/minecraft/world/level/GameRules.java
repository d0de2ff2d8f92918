// Stand-in of Minecraft's game rules: the GameRules strings of level.dat.
package net.minecraft.world.level;

import net.minecraft.nbt.CompoundTag;

public class GameRules {
    public static final Key RULE_KEEPINVENTORY = new Key("keepInventory");
    public final CompoundTag rules;

    public GameRules(CompoundTag rules) { this.rules = rules; }
    public boolean getBoolean(Key key) { return rules.getString(key.name()).equals("true"); }

    public record Key(String name) {
    }
}
