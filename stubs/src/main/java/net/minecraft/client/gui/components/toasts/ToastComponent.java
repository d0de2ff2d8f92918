// Stand-in of Minecraft's toasts: each is kept and printed.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.List;

public class ToastComponent {
    public final List<SystemToast> toasts = new ArrayList<>();

    public void addToast(SystemToast toast) { m_94922_(toast); }

    public void m_94922_(SystemToast toast) {
        // Kept forever here, unlike the game's timed toasts.
        toasts.add(toast);
        System.out.println("toast: " + toast.title().getString() + (toast.message() == null ? "" : ": " + toast.message().getString()));
    }
}
