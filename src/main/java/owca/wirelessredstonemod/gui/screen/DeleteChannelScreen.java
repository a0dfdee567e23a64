/*
 * Confirmation dialog for deleting one channel. Confirming sends a DELETE ManageChannelMessage,
 * removes the channel from the shared list and reopens the calling screen. Cancel, ESC and closing
 * only return to the caller. Because a calling pageable screen holds the same list, its rebuild no
 * longer shows the channel.
 */
package owca.wirelessredstonemod.gui.screen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import owca.wirelessredstonemod.Channel;
import owca.wirelessredstonemod.MessageUtil;
import owca.wirelessredstonemod.network.messages.ManageChannelMessage;

@OnlyIn(Dist.CLIENT)
public class DeleteChannelScreen extends Screen {

    private final Channel channel;
    /**
     * The caller's list, changed in place when the delete is confirmed.
     */
    private List<Channel> existingChannels;
    private final Screen callingScreen;

    public DeleteChannelScreen(Channel channel, List<Channel> existingChannels, Screen callingScreen) {
        // The channel name is passed as an argument to the translation key of the title.
        super(new TranslationTextComponent("delete.channel.title", channel.getName()));
        this.channel = channel;
        this.existingChannels = existingChannels;
        this.callingScreen = callingScreen;
    }

    @Override
    protected void init() {
        // Called with true here and with false in removed, as in the other screens.
        Minecraft.func_71410_x().field_195559_v.func_197967_a(true);
        // Confirm on the left and cancel on the right, each 100 wide, side by side at a quarter of
        // the height plus 120.
        this.addButton(new Button(this.width / 2 - 100, height / 4 + 120, 100, 20, I18n.func_135052_a("delete.channel.confirm"), b -> deleteChannel()));
        this.addButton(new Button(this.width / 2, height / 4 + 120, 100, 20, I18n.func_135052_a("delete.channel.cancel"), b -> cancel()));
    }

    @Override
    public void removed() {
        Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
    }

    private void deleteChannel() {
        MessageUtil.sendToServer(new ManageChannelMessage(channel, ManageChannelMessage.ChannelOperationType.DELETE));
        // Removes the channel locally right after sending, without waiting for any server reply;
        // remove goes by Channel's equals.
        existingChannels.remove(channel);
        // Showing the caller runs its init again, so a pageable screen rebuilds its buttons from
        // the changed list.
        Minecraft.func_71410_x().func_147108_a(callingScreen);
    }

    private void cancel() {
        Minecraft.func_71410_x().func_147108_a(callingScreen);
    }

    @Override
    public void onClose() {
        // Closing returns to the caller rather than closing every screen.
        cancel();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers){
        // ESC returns to the caller, and super still receives the key.
        if (keyCode == 256) {
            cancel();
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        this.renderBackground();
        // Title at y 40, with the confirmation text below it at y 80.
        drawCenteredString(this.font, this.title.func_150254_d(), this.width / 2, 40, 0xFFFFFF);
        drawCenteredString(this.font, I18n.func_135052_a("delete.channel.confirmation.text"), this.width / 2, 80, 0xFFFFFF);
        super.render(mouseX, mouseY, partialTicks);
    }
}
