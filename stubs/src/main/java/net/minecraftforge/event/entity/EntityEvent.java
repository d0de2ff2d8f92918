// Stand-in of Forge's entity events.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;

public class EntityEvent {
    private final Entity entity;

    public EntityEvent(Entity entity) { this.entity = entity; }
    public Entity getEntity() { return entity; }
}
