package com.zenvovan.restorehardcoreworld;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {
    public static ForgeConfigSpec CLIENT_CONFIG;
    public static ForgeConfigSpec.BooleanValue KEEP_HARDCORE;
    public static ForgeConfigSpec.BooleanValue KEEP_INVENTORY;

    /**
     * Must run before the spec is registered. The values are read only when a restore starts.
     */
    public static void init() {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.comment("Restore Hardcore World Configuration");
        KEEP_HARDCORE = builder
                .comment("Keep the world as hardcore after restore (true) or convert to survival (false)")
                .define("keepHardcore", true);
        // By default the world stays hardcore and the inventory is not kept.
        KEEP_INVENTORY = builder
                .comment("Keep the player's inventory/experience after restore (true) or drop it (false)")
                .define("keepInventory", false);
        CLIENT_CONFIG = builder.build();
    }
}
