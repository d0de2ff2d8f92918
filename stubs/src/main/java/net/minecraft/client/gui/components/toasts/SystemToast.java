// Stand-in of Minecraft's SystemToast.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public record SystemToast(Component title, Component message) {
    /**
     * The id is dropped here; the game's toast keeps it.
     */
    public SystemToast(SystemToastId id, Component title, Component message) {
        this(title, message);
    }

    public static SystemToast multiline(Minecraft minecraft, SystemToastId id, Component title, Component message) {
        return new SystemToast(title, message);
    }

    public static SystemToast m_94847_(Minecraft minecraft, SystemToastIds id, Component title, Component message) {
        return new SystemToast(title, message);
    }

    public enum SystemToastIds { WORLD_BACKUP, WORLD_ACCESS_FAILURE }

    public enum SystemToastId { WORLD_BACKUP, WORLD_ACCESS_FAILURE }
}
