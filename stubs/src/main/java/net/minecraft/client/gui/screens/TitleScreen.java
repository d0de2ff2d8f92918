// Stand-in of Minecraft's TitleScreen.
package net.minecraft.client.gui.screens;

public class TitleScreen extends Screen {
}
