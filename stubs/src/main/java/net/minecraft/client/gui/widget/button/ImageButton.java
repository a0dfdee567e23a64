// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.client.gui.widget.button;

import net.minecraft.util.ResourceLocation;

public class ImageButton extends Button {
    private final ResourceLocation resourceLocation;

    public ImageButton(int x, int y, int width, int height, int xTexStart, int yTexStart, int yDiffText, ResourceLocation resourceLocation,
                       int textureWidth, int textureHeight, IPressable pressable) {
        // The texture arguments go unused; the game draws with them.
        super(x, y, width, height, "", pressable);
        this.resourceLocation = resourceLocation;
    }
}
