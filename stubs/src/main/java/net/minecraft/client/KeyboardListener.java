// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.client;

public class KeyboardListener {
    /** Whether a Ctrl key is held, as the host sets it. */
    public boolean controlDown;
    private boolean repeatEvents;

    public void func_197967_a(boolean repeatEvents) {
        this.repeatEvents = repeatEvents;
    }
}
