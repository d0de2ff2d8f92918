// Stand-in of Minecraft's ResourceKey.
package net.minecraft.resources;

public record ResourceKey<T>(String location) {
}
