// Stand-in of Minecraft's chat component: plain text, with no language files.
package net.minecraft.network.chat;

public record Component(String getString) {
    public static Component m_237113_(String text) { return new Component(text); }
    public static Component literal(String text) { return new Component(text); }
    public static Component translatable(String key) { return new Component(key); }
}
