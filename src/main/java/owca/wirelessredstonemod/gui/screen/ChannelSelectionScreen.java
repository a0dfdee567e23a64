/*
 * Channel picker for the transceiver block at blockPos. Choosing an entry sends a
 * SetupTransceiverMessage with the given mode and channel to the server and closes the GUI. ESC
 * sends the same message with mode IDLE and no channel. Edit, delete and new open sub-screens that
 * return here; new also passes the block position and mode along.
 */
package owca.wirelessredstonemod.gui.screen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import owca.wirelessredstonemod.Channel;
import owca.wirelessredstonemod.MessageUtil;
import owca.wirelessredstonemod.TransceiverMode;
import owca.wirelessredstonemod.network.messages.SetupTransceiverMessage;

@OnlyIn(Dist.CLIENT)
public class ChannelSelectionScreen extends AbstractPageableScreen<Channel> {

    /**
     * Same list object as the base class's allItems, and also shared with the sub-screens.
     */
    private final List<Channel> availableChannels;
    private final TransceiverMode transceiverMode;
    private final BlockPos blockPos;

    public ChannelSelectionScreen(BlockPos blockPos, List<Channel> availableChannels, TransceiverMode transceiverMode) {
        super("select.channel", availableChannels);
        this.blockPos = blockPos;
        this.availableChannels = availableChannels;
        this.transceiverMode = transceiverMode;
    }

    private void confirmTransceiverSetup(Channel channel){
        // The server message is sent first, then every screen is closed.
        MessageUtil.sendToServer(new SetupTransceiverMessage(blockPos, transceiverMode, channel));
        Minecraft.func_71410_x().func_147108_a(null);
    }

    private void cancelTransceiverSetup(){
        // Cancelling still messages the server, with IDLE and a null channel.
        MessageUtil.sendToServer(new SetupTransceiverMessage(blockPos, TransceiverMode.IDLE, null));
        Minecraft.func_71410_x().func_147108_a(null);
    }

    @Override
    protected Button.IPressable onItemClick(Channel channel) {
        // Here every entry is clickable, unlike in ChannelManagementScreen.
        return b -> confirmTransceiverSetup(channel);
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
        return b -> Minecraft.func_71410_x().func_147108_a(new NewChannelScreen(blockPos, availableChannels, transceiverMode, this));
    }

    @Override
    protected void onCancel() {
        cancelTransceiverSetup();
    }
}
