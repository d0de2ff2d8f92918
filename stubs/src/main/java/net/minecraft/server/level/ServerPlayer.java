// Stand-in of Minecraft's server player: its state is the Player tag of level.dat.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collection;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

public class ServerPlayer extends Entity {
    private final CompoundTag tag;
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    private Collection<ItemEntity> capturedDrops;
    public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;
    public int deathTime;
    public int hurtTime;

    public ServerPlayer(ServerLevel level, CompoundTag tag, GameProfile profile) {
        super(level);
        this.tag = tag;
        this.profile = profile;
        connection.player = this;
        experienceLevel = tag.getInt("XpLevel");
        totalExperience = tag.getInt("XpTotal");
        experienceProgress = tag.getFloat("XpP");
        inventory.load(tag.getList("Inventory"));
    }

    public GameProfile getGameProfile() { return profile; }
    public Inventory getInventory() { return inventory; }
    /**
     * Each call makes a new wrapper that writes straight into the tag, unlike the game, which
     * keeps one FoodData object.
     */
    public FoodData getFoodData() { return new FoodData(tag); }
    public RegistryAccess registryAccess() { return new RegistryAccess(); }
    public float getHealth() { return tag.getFloat("Health"); }
    public void setHealth(float health) { tag.putFloat("Health", Math.min(health, getMaxHealth())); }
    public float getMaxHealth() { return 20; }
    public void removeAllEffects() { tag.put("active_effects", new ListTag()); }
    public boolean isSpectator() { return tag.getInt("playerGameType") == GameType.SPECTATOR.getId(); }
    public void setGameMode(GameType type) { tag.putInt("playerGameType", type.getId()); }

    // The stand-in has no vehicles, beds, motion, fire, freezing, falling, air or absorption.
    public int getMaxAirSupply() { return 300; }
    public void setAirSupply(int air) { }
    public void setAbsorptionAmount(float amount) { }
    public void clearFire() { }
    public void setTicksFrozen(int ticks) { }
    public void resetFallDistance() { }
    public void stopRiding() { }
    public boolean isSleeping() { return false; }
    public void stopSleeping() { }
    public void setPose(Pose pose) { }
    public void setDeltaMovement(Vec3 motion) { }

    /**
     * The stack is ignored, so the entity carries no item, unlike the game's drop; while die()
     * runs, the entity goes to the captured list instead of the level.
     */
    public void drop(ItemStack stack) {
        ItemEntity item = new ItemEntity(level());
        if (capturedDrops == null) {
            level().addFreshEntity(item);
        } else {
            capturedDrops.add(item);
        }
    }

    public CompoundTag save() {
        tag.putInt("XpLevel", experienceLevel);
        tag.putInt("XpTotal", totalExperience);
        tag.putFloat("XpP", experienceProgress);
        tag.put("Inventory", inventory.save(new ListTag()));
        return tag;
    }

    // As in the game: LivingDeathEvent, Health 0; unless the keepInventory game rule is on, the experience orb
    // joins the level and the items leave the inventory as drops; LivingDropsEvent, then the drops join the level.
    public void die() {
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this));
        setHealth(0);
        capturedDrops = new ArrayList<>();
        if (!level().getGameRules().getBoolean(GameRules.RULE_KEEPINVENTORY)) {
            level().addFreshEntity(new ExperienceOrb(level()));
            // Items with Curse of Vanishing drop too, unlike the game, which destroys them before
            // dropping the rest.
            inventory.dropAll();
        }
        LivingDropsEvent drops = new LivingDropsEvent(this, capturedDrops);
        capturedDrops = null;
        MinecraftForge.EVENT_BUS.post(drops);
        drops.getDrops().forEach(level()::addFreshEntity);
    }
}
