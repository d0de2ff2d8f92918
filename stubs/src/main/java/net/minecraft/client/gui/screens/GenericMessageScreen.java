// Stand-in of Minecraft's GenericMessageScreen.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class GenericMessageScreen extends Screen {
    /**
     * Ignores its message; the game's screen shows it.
     */
    public GenericMessageScreen(Component message) {
    }
}
