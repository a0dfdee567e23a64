/*
 * Client screen where the player names a new channel, then either assigns it to a transceiver or
 * adds it to the channel list. With a block position, confirming sends a SetupTransceiverMessage
 * with the chosen mode and closes the GUI; with a null position it sends a ManageChannelMessage
 * ADD and returns to the calling screen. Key presses flag the name as changed, and render then
 * rechecks it against the names captured at construction, disabling the done button while the name
 * is empty or taken. The func_197967_a setting that init switches on is switched off in removed.
 */
package owca.wirelessredstonemod.gui.screen;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import owca.wirelessredstonemod.Channel;
import owca.wirelessredstonemod.MessageUtil;
import owca.wirelessredstonemod.TransceiverMode;
import owca.wirelessredstonemod.network.messages.ManageChannelMessage;
import owca.wirelessredstonemod.network.messages.SetupTransceiverMessage;

@OnlyIn(Dist.CLIENT)
public class NewChannelScreen extends Screen {

    private BlockPos blockPos;
    private final List<Channel> existingChannels;
    /**
     * Names are copied once here, so channels created after the screen opens are not part of the
     * duplicate check.
     */
    private final List<String> existingChannelsNames;
    private TransceiverMode transceiverMode;
    private Screen callingScreen;

    /**
     * Set on every key press and cleared by the next render, so the name lookup runs once after
     * input rather than on every frame.
     */
    private boolean nameChanged = false;
    private boolean showNameUsedWarning = false;

    private TextFieldWidget nameField;
    private Button closeButton;

    public NewChannelScreen(BlockPos blockPos, List<Channel> existingChannels, TransceiverMode transceiverMode, Screen callingScreen) {
        super(new TranslationTextComponent("new.channel"));
        this.blockPos = blockPos;
        this.existingChannels = existingChannels;
        this.existingChannelsNames = existingChannels.stream().map(Channel::getName).collect(Collectors.toList());
        this.transceiverMode = transceiverMode;
        this.callingScreen = callingScreen;
    }

    @Override
    protected void init() {
        Minecraft.func_71410_x().field_195559_v.func_197967_a(true);

        addButton(closeButton = new Button(width / 2 - 100, height / 4 + 120, 200, 20,
                I18n.func_135052_a("gui.done"), button -> confirmTransceiverSetup()));

        // Centres the 200 by 12 field: on a 400 by 300 screen it sits at (100, 144).
        int centeredWidth = (width - 200) / 2;
        int centeredHeight = (height - 12) / 2;
        nameField = new TextFieldWidget(font, centeredWidth, centeredHeight, 200, 12, I18n.func_135052_a(""));
        nameField.func_146205_d(false);
        nameField.changeFocus(true);
        nameField.func_146193_g(-1);
        nameField.func_146204_h(-1);
        nameField.func_146185_a(false);
        nameField.func_146203_f(35);

        // The field is not added through addButton, so super.render does not draw it; adding it to
        // children puts it in the screen's event handling, and render draws it explicitly.
        children.add(nameField);
        func_212928_a(nameField);
    }

    /**
     * Called when the screen is unloaded. Used to disable keyboard repetition.
     */
    @Override
    public void removed() {
        Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
    }

    private void confirmTransceiverSetup() {
        Channel channel = new Channel(nameField.func_146179_b());
        if (blockPos != null) {
            MessageUtil.sendToServer(new SetupTransceiverMessage(blockPos, transceiverMode, channel));
            Minecraft.func_71410_x().func_147108_a(null);
        } else {
            MessageUtil.sendToServer(new ManageChannelMessage(channel, ManageChannelMessage.ChannelOperationType.ADD));
            Minecraft.func_71410_x().func_147108_a(callingScreen);
        }
    }

    /**
     * With a calling screen the player just goes back and no message is sent; otherwise the
     * transceiver at blockPos is reset to IDLE with no channel and the GUI closes.
     */
    private void cancel() {
        if (callingScreen != null) {
            Minecraft.func_71410_x().func_147108_a(callingScreen);
        } else {
            MessageUtil.sendToServer(new SetupTransceiverMessage(blockPos, TransceiverMode.IDLE, null));
            Minecraft.func_71410_x().func_147108_a(null);
        }
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            cancel();
        } else if (keyCode == 257) {
            // Uses the same guard as the done button, whose active flag render clears for an empty
            // or already used name.
            if (!nameField.func_146179_b().isEmpty() && closeButton.active) {
                confirmTransceiverSetup();
            }
        }
        // Any key, even one that leaves the text unchanged, schedules a name recheck on the next
        // render.
        nameChanged = true;
        return nameField.keyPressed(keyCode, scanCode, modifiers) || nameField.func_212955_f() || super.keyPressed(keyCode, scanCode, modifiers);
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        renderBackground();
        closeButton.active = !nameField.func_146179_b().isEmpty();
        if (nameChanged) {
            nameChanged = false;
            // The check ignores case, so "Lamp" clashes with "lamp".
            showNameUsedWarning = existingChannelsNames.stream().anyMatch(nameField.func_146179_b()::equalsIgnoreCase);
        }
        // Overrides the flag set above: with a channel named lamp and lamp typed, the warning
        // shows and the done button stays disabled.
        if (showNameUsedWarning) {
            drawCenteredString(font, I18n.func_135052_a("this.channel.name.already.used"), width / 2, 80, 0xFF0000);
            closeButton.active = false;
        }
        drawCenteredString(font, title.func_150254_d(), width / 2, 40, 0xFFFFFF);
        nameField.render(mouseX, mouseY, partialTicks);
        super.render(mouseX, mouseY, partialTicks);
    }
}
