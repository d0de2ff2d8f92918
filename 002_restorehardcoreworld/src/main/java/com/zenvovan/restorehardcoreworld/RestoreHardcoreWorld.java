/*
 * Mod entry point that acts only on the physical client: it builds the config, registers it as a
 * client config and adds a client-setup listener. That listener registers one ClientEvents
 * instance on the Forge event bus, so its handlers receive both client and integrated-server
 * events. Otherwise nothing is registered.
 */
package com.zenvovan.restorehardcoreworld;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(RestoreHardcoreWorld.MOD_ID)
public class RestoreHardcoreWorld {
    public static final String MOD_ID = "restorehardcoreworld";

    /**
     * Config.init must run before registerConfig, because CLIENT_CONFIG is null until init has
     * run.
     */
    public RestoreHardcoreWorld(FMLJavaModLoadingContext context) {
        if (FMLEnvironment.dist == Dist.CLIENT) {
            context.getModEventBus().addListener(this::onClientSetup);
            Config.init();
            context.registerConfig(ModConfig.Type.CLIENT, Config.CLIENT_CONFIG);
        }
    }

    private void onClientSetup(FMLClientSetupEvent event) {
        MinecraftForge.EVENT_BUS.register(new ClientEvents());
    }
}
