/*
 * Paged channel list for management outside any block. Its entries are disabled, while edit,
 * delete and new open their own screens, which return here when done. The same list object goes to
 * the base class and to those screens, so their changes show once this screen is rebuilt.
 */
package owca.wirelessredstonemod.gui.screen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import owca.wirelessredstonemod.Channel;

@OnlyIn(Dist.CLIENT)
public class ChannelManagementScreen extends AbstractPageableScreen<Channel> {

    private final List<Channel> availableChannels;

    public ChannelManagementScreen(List<Channel> availableChannels) {
        super("manage.channels", availableChannels);
        this.availableChannels = availableChannels;
    }

    @Override
    protected Button.IPressable onItemClick(Channel channel) {
        // null makes the base class draw each entry as a disabled button.
        return null;
    }

    @Override
    protected Button.IPressable onItemEdit(Channel channel) {
        return b -> Minecraft.func_71410_x().func_147108_a(new EditChannelScreen(channel, availableChannels, this));
    }

    @Override
    protected Button.IPressable onItemDelete(Channel channel) {
        return b -> Minecraft.func_71410_x().func_147108_a(new DeleteChannelScreen(channel, availableChannels, this));
    }

    @Override
    protected Button.IPressable onNewItemClick() {
        // Passes null for both the block position and the mode, since no transceiver is being set
        // up from here.
        return b -> Minecraft.func_71410_x().func_147108_a(new NewChannelScreen(null, availableChannels, null, this));
    }

    @Override
    protected void onCancel() {
        // ESC closes the GUI rather than returning to an earlier screen.
        Minecraft.func_71410_x().func_147108_a(null);
    }
}
