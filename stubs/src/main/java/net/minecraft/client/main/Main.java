// Stand-in of Minecraft's client launcher: it does the host's part for the mods and prints what the player sees.
package net.minecraft.client.main;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {
    public static void main(String[] args) throws Exception {
        List<String> options = List.of(args);
        start(Path.of(options.get(options.indexOf("--gameDir") + 1)));
        Button button = play(options.get(options.indexOf("--quickPlaySingleplayer") + 1));
        if (button == null) {
            System.out.println("no Restore World button");
        } else {
            restore(button);
        }
    }

    // A new client and game event bus; each mod of a META-INF/mods.toml in gameDir/mods or on the class path is
    // constructed and set up.
    public static Minecraft start(Path gameDir) throws Exception {
        Minecraft minecraft = new Minecraft(gameDir);
        MinecraftForge.EVENT_BUS = new EventBus();
        List<URL> jars = new ArrayList<>();
        for (Path jar : Files.isDirectory(gameDir.resolve("mods")) ? Files.list(gameDir.resolve("mods")).toList() : List.<Path>of()) {
            jars.add(jar.toUri().toURL());
        }
        ClassLoader loader = new URLClassLoader(jars.toArray(URL[]::new), Main.class.getClassLoader());
        for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            for (Config mod : new TomlParser().parse(toml.openStream()).<List<Config>>get("mods")) {
                FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(mod.get("modId"), gameDir.resolve("config"));
                Constructor<?> constructor = modClass(toml, mod.get("modId"), loader).getConstructors()[0];
                constructor.newInstance(constructor.getParameterCount() == 0 ? new Object[0] : new Object[] {context});
                context.getModEventBus().post(new FMLClientSetupEvent());
            }
        }
        return minecraft;
    }

    // The class whose @Mod value is modId, in the jar or folder of the mods.toml.
    private static Class<?> modClass(URL toml, String modId, ClassLoader loader) throws Exception {
        String url = toml.toString();
        Path root = url.startsWith("jar:")
                ? FileSystems.newFileSystem(Path.of(URI.create(url.substring(4, url.indexOf("!/"))))).getPath("/")
                : Path.of(toml.toURI()).getParent().getParent();
        for (Path file : Files.walk(root).filter(file -> file.toString().endsWith(".class")).toList()) {
            String name = root.relativize(file).toString().replace('/', '.');
            Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, loader);
            if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId)) {
                return type;
            }
        }
        throw new IllegalStateException("no @Mod class for " + modId);
    }

    // Opens the world, lets its player die in a server tick and opens the death screen; returns Restore World or null.
    public static Button play(String world) throws IOException {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.openWorld(world);
        minecraft.m_91092_().getPlayerList().getPlayers().get(0).die();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        minecraft.m_91152_(new DeathScreen());
        Button restore = null;
        for (Button button : minecraft.screen.children) {
            System.out.println("button: " + button.getMessage().getString());
            restore = button.getMessage().getString().equals("Restore World") ? button : restore;
        }
        return restore;
    }

    // Presses the button once it is active, then ticks until the death screen is gone (100 ticks at most).
    public static void restore(Button button) {
        Minecraft minecraft = Minecraft.m_91087_();
        for (int tick = 0; tick < 100 && !button.active; tick++) {
            minecraft.tick();
        }
        button.onPress();
        for (int tick = 0; tick < 100 && minecraft.screen instanceof DeathScreen; tick++) {
            minecraft.tick();
        }
        System.out.println("screen: " + minecraft.screen.getClass().getSimpleName());
    }
}
