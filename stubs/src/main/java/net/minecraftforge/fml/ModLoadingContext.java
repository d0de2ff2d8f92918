// Stand-in of Forge's loading context of the mod being constructed: its event bus and its config files.
package net.minecraftforge.fml;

import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    protected static ModLoadingContext current;
    protected final EventBus modEventBus = new EventBus();
    private final String modId;
    private final Path configDir;

    public ModLoadingContext(String modId, Path configDir) {
        this.modId = modId;
        this.configDir = configDir;
        current = this;
    }

    public static ModLoadingContext get() { return current; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        spec.load(configDir.resolve(modId + "-" + type.name().toLowerCase() + ".toml"));
    }
}
