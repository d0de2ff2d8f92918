// Stand-in of Minecraft's FoodData: the food keys of the player's tag.
package net.minecraft.world.food;

import net.minecraft.nbt.CompoundTag;

public record FoodData(CompoundTag tag) {
    public void setFoodLevel(int level) { tag.putInt("foodLevel", level); }
    public void setSaturation(float saturation) { tag.putFloat("foodSaturationLevel", saturation); }
    public void setExhaustion(float exhaustion) { tag.putFloat("foodExhaustionLevel", exhaustion); }
}
