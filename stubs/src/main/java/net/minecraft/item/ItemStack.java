// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.item;

public class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack(null, 0);

    private final Item item;

    /**
     * The count is dropped here; the game's stack keeps it.
     */
    public ItemStack(Item item, int count) {
        this.item = item;
    }

    public Item func_77973_b() {
        return item;
    }
}
