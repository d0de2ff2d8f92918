// Stand-in of Minecraft's enchantment keys.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceKey;

public class Enchantments {
    public static final ResourceKey<Enchantment> VANISHING_CURSE = new ResourceKey<>("minecraft:vanishing_curse");
}
