/*
 * Base for client screens that show a searchable, paged list of channels as buttons, five to a
 * page. init lays out a grid scaled to the screen width, creates the search field and calls
 * updateButtons. updateButtons filters allItems by a case-insensitive substring of the name,
 * recomputes the page count, takes the current page's slice and rebuilds every button from
 * scratch. Each key press only sets a flag, and the next render does the rebuild. Subclasses
 * supply the handlers for click, edit, delete, new and cancel; a null click handler gives a
 * disabled entry.
 */
package owca.wirelessredstonemod.gui.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.gui.widget.button.ImageButton;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import owca.wirelessredstonemod.Channel;
import owca.wirelessredstonemod.config.ModConfig;

@OnlyIn(Dist.CLIENT)
public abstract class AbstractPageableScreen<T extends Channel> extends Screen {

    /**
     * The list currently shown: allItems itself while the search text is empty, otherwise a new
     * filtered list. The constructor sets it so that updatePageCount works before init.
     */
    private List<T> filteredItems;
    /**
     * Never null, since the constructor substitutes an empty list. A non-null argument is kept as
     * the same object, so removals and renames that sub-screens make on that list appear after the
     * next rebuild.
     */
    private final List<T> allItems;
    private int gridSizeX;
    private int gridSizeY;
    /**
     * Five entries fill rows 2 to 6; the pager sits on row 7, the search field on row 8 and the
     * new button on row 10.
     */
    private final int pageSize = 5;
    private int currentPage = 0;
    /**
     * ceil(size / 5): 11 items give 3 pages, 5 give 1, and an empty list gives 0.
     */
    private int pageCount;
    private TextFieldWidget searchCriteria;
    /**
     * Set by every key press and cleared by render once it has rebuilt the buttons.
     */
    private boolean criteriaChanged = false;

    public AbstractPageableScreen(String title, List<T> items) {
        super(new TranslationTextComponent(title));
        this.allItems = items != null ? items : new ArrayList<T>();
        this.filteredItems = this.allItems;
        updatePageCount();
    }

    @Override
    protected void init() {
        gridSizeY = 22;
        // Rows are 22 pixels tall and columns a twelfth of the width; a 480-wide screen gives
        // 40-pixel columns, so the list buttons are 240 wide.
        gridSizeX = width / 12;
        // Called with true here and with false in removed, so the setting holds only while this
        // screen is open.
        Minecraft.func_71410_x().field_195559_v.func_197967_a(true);
        initSearchField();
        updateButtons();
    }

    private void initSearchField(){
        final int width = gridSizeX * 6;
        final int height = gridSizeY - 2;
        // Same six-column width as the list, shifted 4 pixels right, on row 8 at y = 22 * 8 + 6 =
        // 182.
        searchCriteria = new TextFieldWidget(this.font, this.width / 2 - width / 2 + 4, gridSizeY * 8 + 6, width, height, "");
        searchCriteria.func_146205_d(false);
        searchCriteria.changeFocus(true);
        searchCriteria.func_146193_g(-1);
        searchCriteria.func_146204_h(-1);
        searchCriteria.func_146185_a(false);
        // Same setup calls as the name field in EditChannelScreen.
        searchCriteria.func_146203_f(35);
        // Added as a child so the screen forwards input events to it.
        this.children.add(this.searchCriteria);
        this.func_212928_a(this.searchCriteria);
    }

    /**
     * Must run after initSearchField, because updateFilteredItems reads the search text. It is
     * called from init, from the pager buttons and from render after a key press.
     */
    private void updateButtons() {
        updateFilteredItems();
        updatePageCount();
        List<T> page = getCurrentPage();
        this.buttons.clear();
        // Removes the old buttons from children as well as buttons; otherwise stale buttons would
        // still receive clicks. The search field is not a Button, so it stays.
        this.children.removeIf(c -> c instanceof Button);
        final int width = gridSizeX * 6;
        final int height = gridSizeY - 2;
        for(int i=0; i<page.size(); i++){
            int x = this.width / 2 - width / 2;
            // Entries start on row 2, below the title on row 1.
            int y = gridSizeY * (i + 2);
            T item = page.get(i);
            String itemName = item.getName();
            // Another player's channel gets its owner appended, so "Door" owned by "someone" shows
            // as "Door (someone)".
            if(!isOwnedChannel(item) && item.getOwner() != null){
                itemName += " (" + item.getOwner() + ")";
            }
            Button.IPressable onItemClick = onItemClick(item);
            // A no-op handler replaces null, and the button is disabled, so the entry is shown but
            // cannot be clicked.
            Button button = new Button(x, y, width, height, itemName, (onItemClick == null ? (b) -> {} : onItemClick));
            button.active = onItemClick != null;
            this.addButton(button);
            // Edit and delete icons sit 2 and 22 pixels to the right of the entry. They appear
            // only for the viewer's own channels, or for any channel when the server config allows
            // writes.
            if(isOwnedChannel(item) || ModConfig.channelAccess.canWrite) {
                ImageButton editButton = new ImageButton(x + width + 2, y, 20, 20, 0, 0, 20, new ResourceLocation("wirelessredstonemod:textures/gui/edit_button.png"), 32, 64, onItemEdit(item));
                this.addButton(editButton);
                ImageButton deleteButton = new ImageButton(x + width + 22, y, 20, 20, 0, 0, 20, new ResourceLocation("wirelessredstonemod:textures/gui/delete_button.png"), 32, 64, onItemDelete(item));
                this.addButton(deleteButton);
            }
        }
        // Pager buttons are each a quarter of the list width and wrap around, so "<" on the first
        // page jumps to the last.
        if(pageCount > 1){
            this.addButton(new Button(this.width / 2 - width / 2, gridSizeY * 7, width / 4, height, "<", b -> {
                currentPage--;
                if(currentPage < 0){
                    currentPage = pageCount - 1;
                }
                updateButtons();
            }));
            this.addButton(new Button(this.width / 2 + width / 4, gridSizeY * 7, width / 4, height, ">", b -> {
                currentPage++;
                if(currentPage >= pageCount){
                    currentPage = 0;
                }
                updateButtons();
            }));
        }
        Button.IPressable onNewItemClick = onNewItemClick();
        // Always added, on row 10 below the search field, whether or not any items exist.
        this.addButton(new Button(this.width / 2 - width / 2, gridSizeY * 10, width, height, I18n.func_135052_a("new.item"), onNewItemClick));
    }

    /**
     * False when field_71439_g is null; otherwise uses equals() against the owner, so a channel
     * with a null owner never counts as owned.
     */
    private boolean isOwnedChannel(Channel channel) {
        return Minecraft.func_71410_x().field_71439_g != null
                && Minecraft.func_71410_x().field_71439_g.func_146103_bH().getName().equals(channel.getOwner());
    }

    /**
     * Returning null shows the entry as a disabled button.
     */
    protected abstract Button.IPressable onItemClick(T item);

    protected abstract Button.IPressable onItemEdit(T item);

    protected abstract Button.IPressable onItemDelete(T item);

    protected abstract Button.IPressable onNewItemClick();

    private void updateFilteredItems(){
        // "dOo" matches "Door". An empty search keeps allItems itself rather than a copy.
        filteredItems = searchCriteria.func_146179_b().isEmpty() ? this.allItems : this.allItems.stream().filter(d -> d.getName().toLowerCase().contains(searchCriteria.func_146179_b().toLowerCase())).collect(Collectors.toList());
    }

    private void updatePageCount(){
        pageCount = (int) Math.ceil(filteredItems.size() / (double) pageSize);
    }

    private List<T> getCurrentPage(){
        // A single page or an empty list is returned whole and skips the clamping below; with
        // pageCount 1 the list holds at most five items.
        if(pageCount == 1 || filteredItems.isEmpty()){
            return filteredItems;
        }
        // the filter may have reduced the number of pages
        if(currentPage >= pageCount){
            currentPage = pageCount - 1;
        }
        // With 12 items on page index 2: from = 10 and to = min(15, 12) = 12, so the last page
        // shows two entries. subList returns a view of filteredItems.
        int from = currentPage * pageSize;
        int to = Math.min(from + pageSize, filteredItems.size());
        return filteredItems.subList(from, to);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers){
        // Every typed character goes straight to the search field.
        return this.searchCriteria.charTyped(codePoint, modifiers);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers){
        this.searchCriteria.func_146195_b(true);
        // ESC runs the subclass's onCancel, and the key is still passed on below.
        if(keyCode == 256) { // ESC
            onCancel();
        }
        // The screen's own key handling runs only when the field neither takes the key nor returns
        // true from func_212955_f.
        boolean result = this.searchCriteria.keyPressed(keyCode, scanCode, modifiers) || this.searchCriteria.func_212955_f() || super.keyPressed(keyCode, scanCode, modifiers);
        // Set for every key, taken or not, so the next render rebuilds the list.
        criteriaChanged = true;
        return result;
    }

    protected abstract void onCancel();

    @Override
    public void removed() {
        // Reverses the true set in init.
        Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        // Rebuilding here instead of in keyPressed means it happens at most once per frame.
        if(criteriaChanged){
            criteriaChanged = false;
            updateButtons();
        }
        this.renderBackground();
        drawCenteredString(this.font, I18n.func_135052_a(this.title.func_150254_d()), this.width / 2, gridSizeY, 0xFFFFFF);
        // Shows the empty-list message in place of entries, or otherwise a page indicator such as
        // "2/3" between the pager buttons on row 7.
        if(filteredItems.isEmpty()){
            drawCenteredString(this.font, I18n.func_135052_a("no.items.found"), this.width / 2, gridSizeY * 2, 0xFFFFFF);
        } else if(pageCount > 1){
            drawCenteredString(this.font, (currentPage + 1) + "/" + pageCount, this.width / 2, gridSizeY * 7 + 7, 0xFFFFFF);
        }
        // The placeholder text appears only while the field is empty.
        this.searchCriteria.func_195612_c(this.searchCriteria.func_146179_b().isEmpty() ? I18n.func_135052_a("type.to.search") : "");
        this.searchCriteria.render(mouseX, mouseY, partialTicks);
        super.render(mouseX, mouseY, partialTicks);
    }
}
