// Stand-in of Minecraft's registry: a holder for any key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) { return new Holder.Reference<>(key); }
}
