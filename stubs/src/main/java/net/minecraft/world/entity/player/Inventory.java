// Stand-in of Minecraft's player inventory: 36 slots, 4 armour slots (Slot 100-103) and the offhand (Slot -106).
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ServerPlayer player;
    private final ItemStack[] items = new ItemStack[41];

    public Inventory(ServerPlayer player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ListTag save(ListTag list) {
        for (int i = 0; i < items.length; i++) {
            if (!items[i].isEmpty()) {
                CompoundTag item = items[i].tag.copy();
                item.putByte("Slot", (byte) (i < 36 ? i : i < 40 ? i + 64 : -106));
                list.add(item);
            }
        }
        return list;
    }

    public void load(ListTag list) {
        Arrays.fill(items, ItemStack.EMPTY);
        for (Tag tag : list) {
            int slot = ((CompoundTag) tag).getInt("Slot");
            // Slots 100-103 go to indices 36-39, and every negative slot, not only -106, goes to
            // the offhand at 40.
            items[slot >= 100 ? slot - 64 : slot < 0 ? 40 : slot] = new ItemStack((CompoundTag) tag);
        }
    }

    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    public void dropAll() {
        for (int i = 0; i < items.length; i++) {
            if (!items[i].isEmpty()) {
                player.drop(items[i]);
                items[i] = ItemStack.EMPTY;
            }
        }
    }
}
