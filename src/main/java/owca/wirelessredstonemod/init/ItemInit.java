/*
 * Holds the mod's deferred item register, which BlockInit fills with the block items for its
 * blocks.
 */
package owca.wirelessredstonemod.init;

import net.minecraft.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemInit {

    public static final DeferredRegister<Item> ITEMS = new DeferredRegister<Item>(ForgeRegistries.ITEMS, "wirelessredstonemod");
}
