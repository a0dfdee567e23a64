// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.client.gui.widget;

import net.minecraft.client.gui.FontRenderer;

/** Typed characters go in while it can write, up to its maximum length; backspace (259) removes the last. */
public class TextFieldWidget extends Widget {
    private String text = "";
    private int maxStringLength = 32;
    private boolean canLoseFocus = true;
    private boolean enableBackgroundDrawing = true;
    private int textColor;
    private int disabledTextColour;
    private String suggestion;

    public TextFieldWidget(FontRenderer font, int x, int y, int width, int height, String message) {
        super(x, y, width, height, message);
    }

    public String func_146179_b() {
        return text;
    }

    public void func_146180_a(String text) {
        this.text = text.length() > maxStringLength ? text.substring(0, maxStringLength) : text;
    }

    public void func_146203_f(int length) {
        maxStringLength = length;
        func_146180_a(text);
    }

    public void func_146195_b(boolean focused) {
        this.focused = focused;
    }

    public boolean func_212955_f() {
        return visible && focused && active;
    }

    public void func_146205_d(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }

    public void func_146185_a(boolean enableBackgroundDrawing) {
        this.enableBackgroundDrawing = enableBackgroundDrawing;
    }

    public void func_146193_g(int color) {
        textColor = color;
    }

    public void func_146204_h(int color) {
        disabledTextColour = color;
    }

    public void func_195612_c(String suggestion) {
        this.suggestion = suggestion;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // The game's field also handles arrows, delete, home, end and Ctrl shortcuts; here only
        // backspace works, and it removes the last character because no cursor is kept.
        if (!func_212955_f() || keyCode != 259) {
            return false;
        }
        if (!text.isEmpty()) {
            text = text.substring(0, text.length() - 1);
        }
        return true;
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (!func_212955_f() || codePoint < ' ' || codePoint == 127 || codePoint == '\u00a7') {
            return false;
        }
        if (text.length() < maxStringLength) {
            // The game inserts at the cursor, replacing any selection; here characters are always
            // appended.
            text += codePoint;
        }
        return true;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (canLoseFocus) {
            focused = isMouseOver(mouseX, mouseY);
        }
        return focused && isMouseOver(mouseX, mouseY);
    }
}
