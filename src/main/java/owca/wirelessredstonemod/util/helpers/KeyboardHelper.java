/*
 * Reports whether a control key is held, using the screen class's own check; it is available on
 * the client only.
 */
package owca.wirelessredstonemod.util.helpers;

import net.minecraft.client.gui.screen.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class KeyboardHelper {
    private KeyboardHelper() {
    }

    public static boolean isHoldingCtrl() {
        return Screen.hasControlDown();
    }
}
