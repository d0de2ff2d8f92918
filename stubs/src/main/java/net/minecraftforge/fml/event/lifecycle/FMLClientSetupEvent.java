// Stand-in of Forge's client setup event, posted on each mod's bus.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent {
}
