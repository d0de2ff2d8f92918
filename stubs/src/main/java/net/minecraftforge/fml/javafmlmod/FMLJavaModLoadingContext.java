// Stand-in of Forge's Java mod loading context.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.Path;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext extends ModLoadingContext {
    public FMLJavaModLoadingContext(String modId, Path configDir) { super(modId, configDir); }
    /**
     * Gives the last context created, from one static field; Forge keeps one per thread.
     */
    public static FMLJavaModLoadingContext get() { return (FMLJavaModLoadingContext) current; }
    public EventBus getModEventBus() { return modEventBus; }
}
