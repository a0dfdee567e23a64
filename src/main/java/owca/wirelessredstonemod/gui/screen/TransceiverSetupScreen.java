/*
 * Client screen for setting up a transceiver, offering a transmitter button and a receiver button.
 * Each button replaces this screen with a ChannelSelectionScreen for the same block position and
 * channel list, differing only in the TransceiverMode passed on. Key code 256 instead tells the
 * server to put the block into IDLE with no channel and closes the GUI.
 */
package owca.wirelessredstonemod.gui.screen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import owca.wirelessredstonemod.Channel;
import owca.wirelessredstonemod.MessageUtil;
import owca.wirelessredstonemod.TransceiverMode;
import owca.wirelessredstonemod.network.messages.SetupTransceiverMessage;

@OnlyIn(Dist.CLIENT)
public class TransceiverSetupScreen extends Screen {

    /**
     * Both buttons are assigned to this field in turn, so after init it refers to the receiver
     * button.
     */
    private Button channelSelectionButton;
    private final BlockPos blockPos;
    private final List<Channel> availableChannels;

    public TransceiverSetupScreen(BlockPos blockPos, List<Channel> availableChannels) {
        super(new TranslationTextComponent("transceiver.setup"));
        this.blockPos = blockPos;
        this.availableChannels = availableChannels;
    }

    @Override
    protected void init() {
        // Switched back off by the matching call in removed.
        Minecraft.func_71410_x().field_195559_v.func_197967_a(true);

        // Both buttons use x = width / 2 - 100 to centre their 200-pixel width, and sit 30 pixels
        // apart, leaving a 10-pixel gap between the 20-pixel-high buttons.
        addButton(channelSelectionButton = new Button(width / 2 - 100, height / 4 + 30, 200, 20,
                I18n.func_135052_a("transceiver.mode.transmitter"), button -> Minecraft.func_71410_x().func_147108_a(
                new ChannelSelectionScreen(blockPos, availableChannels, TransceiverMode.TRANSMITTER)
        )));

        addButton(channelSelectionButton = new Button(width / 2 - 100, height / 4 + 60, 200, 20,
                I18n.func_135052_a("transceiver.mode.receiver"), button -> Minecraft.func_71410_x().func_147108_a(
                new ChannelSelectionScreen(blockPos, availableChannels, TransceiverMode.RECEIVER)
        )));
    }

    @Override
    public void removed() {
        Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
    }

    /**
     * Resets the transceiver at blockPos to IDLE with a null channel, then closes the GUI by
     * passing null as the new screen.
     */
    private void cancelTransceiverSetup() {
        MessageUtil.sendToServer(new SetupTransceiverMessage(blockPos, TransceiverMode.IDLE, null));
        Minecraft.func_71410_x().func_147108_a(null);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            cancelTransceiverSetup();
        } else if (keyCode == 257) {
            if (!channelSelectionButton.active) { }
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        renderBackground();
        drawCenteredString(font, title.func_150254_d(), width / 2, 40, 0xFFFFFF);
        super.render(mouseX, mouseY, partialTicks);
    }
}
