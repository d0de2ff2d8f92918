// Stand-in of Minecraft's EnchantmentHelper: levels come from the item's minecraft:enchantments component.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.isEmpty() ? 0 : stack.tag.getCompound("components").getCompound("minecraft:enchantments")
                .getCompound("levels").getInt(enchantment.key().location());
    }
}
