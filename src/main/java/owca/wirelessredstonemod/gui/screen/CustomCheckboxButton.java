/*
 * Checkbox whose press does not toggle it but passes the button to a callback. The callback calls
 * toggle when the change should really happen.
 */
package owca.wirelessredstonemod.gui.screen;

import java.util.function.Consumer;

import net.minecraft.client.gui.widget.button.CheckboxButton;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CustomCheckboxButton extends CheckboxButton {

    private final Consumer<CustomCheckboxButton> onPress;

    public CustomCheckboxButton(int xIn, int yIn, int widthIn, int heightIn, String msg, boolean checked, Consumer<CustomCheckboxButton> onPress) {
        super(xIn, yIn, widthIn, heightIn, msg, checked);
        this.onPress = onPress;
    }

    @Override
    public void onPress() {
        // Replaces the inherited press, so clicking alone never changes the checked state.
        onPress.accept(this);
    }

    public void toggle() {
        // Calls the inherited press directly; calling this.onPress would only go back to the
        // callback.
        super.onPress();
    }
}
