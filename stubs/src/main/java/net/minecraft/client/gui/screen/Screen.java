// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.client.gui.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.ITextComponent;

/** Draws nothing; the text of the last frame is kept for the host to read. */
public abstract class Screen implements IGuiEventListener {
    protected final ITextComponent title;
    protected final List<IGuiEventListener> children = new ArrayList<>();
    protected final List<Widget> buttons = new ArrayList<>();
    public int width;
    public int height;
    protected FontRenderer font;
    private IGuiEventListener focused;
    /** The strings drawn since the frame's background. */
    public final List<String> drawnText = new ArrayList<>();

    protected Screen(ITextComponent title) {
        this.title = title;
    }

    public List<Widget> getButtons() {
        return buttons;
    }

    public void init(Minecraft minecraft, int width, int height) {
        this.font = minecraft.field_71466_p;
        this.width = width;
        this.height = height;
        buttons.clear();
        children.clear();
        focused = null;
        init();
    }

    protected void init() {
    }

    protected <T extends Widget> T addButton(T button) {
        buttons.add(button);
        children.add(button);
        return button;
    }

    public void func_212928_a(IGuiEventListener listener) {
        focused = listener;
    }

    /** 256, ESC, closes the screen; other keys go to the focused child. */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // The game closes on ESC only if shouldCloseOnEsc allows it, and it moves focus with Tab;
        // here ESC always closes and Tab gets no special handling.
        if (keyCode == 256) {
            onClose();
            return true;
        }
        return focused != null && focused.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        return focused != null && focused.charTyped(codePoint, modifiers);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (IGuiEventListener child : children) {
            if (child.mouseClicked(mouseX, mouseY, button)) {
                focused = child;
                return true;
            }
        }
        return false;
    }

    public void onClose() {
        Minecraft.func_71410_x().func_147108_a(null);
    }

    public void removed() {
    }

    public void render(int mouseX, int mouseY, float partialTicks) {
        for (Widget button : buttons) {
            button.render(mouseX, mouseY, partialTicks);
        }
    }

    public void renderBackground() {
        drawnText.clear();
    }

    public void drawCenteredString(FontRenderer font, String text, int x, int y, int color) {
        // Font, position and colour are ignored; only the string is recorded.
        drawnText.add(text);
    }

    public static boolean hasControlDown() {
        return Minecraft.func_71410_x().field_195559_v.controlDown;
    }
}
