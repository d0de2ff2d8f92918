// Stand-in of Minecraft's Screen: a fixed size and the buttons on it.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;

public class Screen {
    public int f_96543_ = 320;
    public int f_96544_ = 240;
    public int width = 320;
    public int height = 240;
    public final List<Button> children = new ArrayList<>();
}
