// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.command.arguments;

/** A player's name, or @a. */
public class EntitySelector {
    public final String selector;

    public EntitySelector(String selector) {
        this.selector = selector;
    }
}
