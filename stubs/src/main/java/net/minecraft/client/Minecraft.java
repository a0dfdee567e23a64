// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.Nullable;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.world.World;

/** The client: its player and world, the screen shown, and the work queued for its main thread. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientPlayerEntity field_71439_g;
    public World field_71441_e;
    public Screen field_71462_r;
    public final KeyboardListener field_195559_v = new KeyboardListener();
    public final FontRenderer field_71466_p = new FontRenderer();
    private final Queue<Runnable> queued = new ArrayDeque<>();

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public void func_147108_a(@Nullable Screen screen) {
        if (field_71462_r != null) {
            field_71462_r.removed();
        }
        field_71462_r = screen;
        if (screen != null) {
            // A fixed size, where the game uses the window's scaled width and height.
            screen.init(this, 427, 240);
        }
    }

    /** Work for the main thread, such as a packet from the server, waits for the next tick. */
    public void execute(Runnable work) {
        queued.add(work);
    }

    /** A tick: runs the queued work. */
    public void func_71407_l() {
        for (Runnable work = queued.poll(); work != null; work = queued.poll()) {
            work.run();
        }
    }
}
