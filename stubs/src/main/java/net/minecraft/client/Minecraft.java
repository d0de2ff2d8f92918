// Stand-in of Minecraft's client: one open world, its screen, toasts and ticks.
package net.minecraft.client;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;
    public final Path gameDirectory;
    public ClientLevel f_91073_;
    public ClientLevel level;
    public LocalPlayer f_91074_;
    public Screen screen;
    private IntegratedServer server;
    private final ToastComponent toasts = new ToastComponent();

    public Minecraft(Path gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public void openWorld(String name) throws IOException {
        server = new IntegratedServer(gameDirectory.resolve("saves").resolve(name));
        f_91073_ = level = new ClientLevel(server.getWorldData());
        f_91074_ = new LocalPlayer();
    }

    public static Minecraft m_91087_() { return instance; }
    public boolean m_91091_() { return server != null; }
    public IntegratedServer m_91092_() { return server; }
    public ToastComponent m_91300_() { return toasts; }
    public static Minecraft getInstance() { return instance; }
    public boolean hasSingleplayerServer() { return server != null; }
    public IntegratedServer getSingleplayerServer() { return server; }
    public ToastComponent getToasts() { return toasts; }
    public void setScreen(Screen screen) { m_91152_(screen); }

    public void disconnect(Screen screen) {
        m_91399_();
        setScreen(screen);
    }

    // Leaves the world: the server stops, which saves it.
    public void m_91399_() {
        if (server != null) {
            server.m_7570_(false);
        }
        server = null;
        f_91073_ = level = null;
        f_91074_ = null;
    }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
    }

    // A client tick runs one server tick.
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (server != null) {
            // Here the server ticks on the client's thread, once per client tick; in the game the
            // integrated server runs its ticks on its own thread.
            server.tickServer();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
