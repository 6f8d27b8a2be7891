// Stand-in: Minecraft 1.21.1.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

/** The one local client of the stand-in game. Like NeoForge, refuses to start on a dedicated server. */
public class Minecraft {
    static {
        if (FMLEnvironment.dist != Dist.CLIENT) {
            throw new IllegalStateException("Attempted to load class net/minecraft/client/Minecraft for invalid dist "
                    + FMLEnvironment.dist);
        }
    }

    private static Minecraft instance;

    public final Font font = new Font();
    public final Gui gui = new Gui();
    public Screen screen;
    public ClientPacketListener connection = new ClientPacketListener();
    private final ToastComponent toasts = new ToastComponent(this);
    /**
     * Starts at 427 by 240 GUI pixels in this stub, whereas Minecraft takes the size from its
     * window and GUI scale.
     */
    private int width = 427, height = 240;

    public Minecraft() { instance = this; }

    public static Minecraft getInstance() { return instance; }

    public ToastComponent getToasts() { return toasts; }

    public ClientPacketListener getConnection() { return connection; }

    public void setScreen(Screen next) {
        if (screen != null) {
            screen.removed();
        }
        screen = next;
        if (next != null) {
            next.init(this, width, height);
        }
    }

    /** The window was resized (in GUI pixels). */
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        if (screen != null) {
            screen.init(this, width, height);
        }
    }
}
