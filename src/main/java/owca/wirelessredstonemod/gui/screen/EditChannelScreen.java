/*
 * Rename dialog for one channel, with a text field filled with the current name and a done button.
 * The button is disabled while the field is empty or while the name matches another existing
 * channel, ignoring case. Confirming renames the channel object, sends a RENAME
 * ManageChannelMessage, copies the new name onto the list entry with the same id and reopens the
 * calling screen. Each key press sets a flag, and the next render uses it to recompute the clash
 * warning.
 */
package owca.wirelessredstonemod.gui.screen;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import owca.wirelessredstonemod.Channel;
import owca.wirelessredstonemod.MessageUtil;
import owca.wirelessredstonemod.network.messages.ManageChannelMessage;

@OnlyIn(Dist.CLIENT)
public class EditChannelScreen extends Screen {

    private final Channel channel;
    private final List<Channel> existingChannels;
    /**
     * Snapshot of names taken once in the constructor; later changes to the list do not update it.
     */
    private final List<String> existingChannelsNames;
    private final Screen callingScreen;
    private TextFieldWidget nameField;
    private Button closeButton;
    /**
     * Set by each key press and cleared by render after it rechecks the name.
     */
    private boolean nameChanged = false;
    /**
     * Kept between frames, so the warning stays until the next key press clears it.
     */
    private boolean showNameUsedWarning = false;

    public EditChannelScreen(Channel channel, List<Channel> existingChannels, Screen callingScreen) {
        super(new TranslationTextComponent("edit.channel.x", channel.getName()));
        this.channel = channel;
        this.existingChannels = existingChannels;
        this.existingChannelsNames = existingChannels.stream().map(Channel::getName).collect(Collectors.toList());
        this.callingScreen = callingScreen;
    }

    @Override
    protected void init() {
        Minecraft.func_71410_x().field_195559_v.func_197967_a(true);
        // Kept in a field because render sets its active state every frame.
        this.addButton(closeButton = new Button(this.width / 2 - 100, height / 4 + 120, 200, 20, I18n.func_135052_a("gui.done"), b -> confirmChannelEdit()));

        int fieldWidth = 200;
        int fieldHeight = 12;
        // Centred on screen: a 400x300 screen gives x = 100 and y = (300 - 12) / 2 = 144.
        int x = (this.width - fieldWidth) / 2;
        int y = (this.height - fieldHeight) / 2;
        nameField = new TextFieldWidget(this.font, x, y, fieldWidth, fieldHeight, I18n.func_135052_a(""));
        nameField.func_146205_d(false);
        nameField.changeFocus(true);
        nameField.func_146193_g(-1);
        nameField.func_146204_h(-1);
        nameField.func_146185_a(false);
        nameField.func_146203_f(35);
        // Starts with the current name, so the field is not empty when the dialog opens.
        nameField.func_146180_a(channel.getName());
        this.children.add(this.nameField);
        this.func_212928_a(this.nameField);
    }

    @Override
    public void removed() {
        Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
    }

    private void confirmChannelEdit() {
        // Renames the passed object before sending, so the message carries the new name.
        channel.setName(nameField.func_146179_b());
        MessageUtil.sendToServer(new ManageChannelMessage(channel, ManageChannelMessage.ChannelOperationType.RENAME));
        // Matches by id rather than by object, so the list entry is renamed even when it is a
        // different object from channel.
        existingChannels.stream().filter(c -> c.getId().equals(channel.getId())).findFirst().ifPresent(c -> c.setName(channel.getName()));
        Minecraft.func_71410_x().func_147108_a(callingScreen);
    }

    private void cancel() {
        // Without a caller, every screen is closed.
        if(callingScreen != null) {
            Minecraft.func_71410_x().func_147108_a(callingScreen);
        } else {
            Minecraft.func_71410_x().func_147108_a(null);
        }
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers){
        if (keyCode == 256) { // ESC
            cancel();
        } else if(keyCode == 257 && !nameField.func_146179_b().isEmpty() && closeButton.active) { // ENTER
            confirmChannelEdit();
        }
        // Set for every key, so the next render rechecks the name.
        nameChanged = true;
        return this.nameField.keyPressed(keyCode, scanCode, modifiers) || this.nameField.func_212955_f() || super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        this.renderBackground();
        // Reset from the empty check every frame before the clash check, which may disable it
        // again.
        closeButton.active = !nameField.func_146179_b().isEmpty();
        if(nameChanged){
            nameChanged = false;
            // A clash means the text equals some existing name, ignoring case. Retyping the
            // channel's own name is allowed: with the name "Door", the text "door" matches but
            // equals the current name, so no warning appears.
            showNameUsedWarning = existingChannelsNames.stream().anyMatch(nameField.func_146179_b()::equalsIgnoreCase) && !nameField.func_146179_b().equalsIgnoreCase(channel.getName());
        }
        if(showNameUsedWarning){
            // Red warning at y 80, and the done button is disabled for this frame.
            drawCenteredString(this.font, I18n.func_135052_a("this.channel.name.already.used"), this.width / 2, 80, 0xFF0000);
            closeButton.active = false;
        }
        drawCenteredString(this.font, this.title.func_150254_d(), this.width / 2, 40, 0xFFFFFF);
        this.nameField.render(mouseX, mouseY, partialTicks);
        super.render(mouseX, mouseY, partialTicks);
    }
}
