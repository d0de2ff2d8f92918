// Stand-in of Forge's LivingDeathEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingDeathEvent extends EntityEvent {
    /**
     * This event has no damage source and cannot be cancelled, unlike Forge's.
     */
    public LivingDeathEvent(Entity entity) { super(entity); }
}
