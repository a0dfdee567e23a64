// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.client.gui.widget.button;

import net.minecraft.client.gui.widget.Widget;

public class CheckboxButton extends Widget {
    private boolean checked;

    public CheckboxButton(int x, int y, int width, int height, String message, boolean checked) {
        super(x, y, width, height, message);
        this.checked = checked;
    }

    public void onPress() {
        checked = !checked;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        onPress();
    }

    public boolean func_212942_a() {
        return checked;
    }
}
