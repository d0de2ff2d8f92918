// Stand-in of Minecraft's server player: its state is the Player tag of level.dat.
package net.minecraft.server.level;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.GameRules;

public class ServerPlayer extends Entity {
    private final CompoundTag tag;
    private final Inventory inventory = new Inventory(this);
    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;

    public ServerPlayer(ServerLevel level, CompoundTag tag) {
        super(level);
        this.tag = tag;
        experienceLevel = tag.getInt("XpLevel");
        totalExperience = tag.getInt("XpTotal");
        experienceProgress = tag.getFloat("XpP");
        inventory.load(tag.getList("Inventory"));
    }

    public Inventory getInventory() { return inventory; }
    public void setHealth(float health) { tag.putFloat("Health", health); }

    public CompoundTag save() {
        tag.putInt("XpLevel", experienceLevel);
        tag.putInt("XpTotal", totalExperience);
        tag.putFloat("XpP", experienceProgress);
        tag.put("Inventory", inventory.save(new ListTag()));
        return tag;
    }

    // Health 0; unless the keepInventory game rule is on, the experience and the items drop into the level.
    public void die() {
        setHealth(0);
        if (!level().getGameRules().getBoolean(GameRules.RULE_KEEPINVENTORY)) {
            level().addFreshEntity(new ExperienceOrb(level()));
            inventory.dropAll();
        }
    }
}
