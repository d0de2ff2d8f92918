// Stand-in of Minecraft's ItemStack: the item is its NBT (id, count, components).
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    public final CompoundTag tag;

    public ItemStack(CompoundTag tag) { this.tag = tag; }
    public boolean isEmpty() { return this == EMPTY; }
}
