/*
 * Declares the mod's blocks in a deferred block register under the wirelessredstonemod namespace,
 * each paired with a block item of the same registry name in ItemInit.ITEMS. The suppliers only
 * run when Forge fires its registry events, and each block item supplier calls its block's get(),
 * which works because blocks are registered before items. Referencing ItemInit.ITEMS here makes
 * ItemInit initialise before these fields.
 */
package owca.wirelessredstonemod.init;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.block.PressurePlateBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import owca.wirelessredstonemod.objects.blocks.TransceiverBlock;
import owca.wirelessredstonemod.objects.blocks.WirelessLeverBlock;
import owca.wirelessredstonemod.objects.blocks.WirelessPressurePlateBlock;
import owca.wirelessredstonemod.objects.blocks.WirelessWoodButton;
import owca.wirelessredstonemod.objects.items.TransceiverItem;
import owca.wirelessredstonemod.objects.items.WirelessLeverItem;
import owca.wirelessredstonemod.objects.items.WirelessPressurePlateItem;
import owca.wirelessredstonemod.objects.items.WirelessWoodButtonItem;

public class BlockInit {

    public static final DeferredRegister<Block> BLOCKS = new DeferredRegister<>(ForgeRegistries.BLOCKS, "wirelessredstonemod");


    /**
     * The transceiver is the only block here built from a Material rather than from properties
     * taken from a vanilla Blocks entry, and it is given func_200943_b(0.0f).
     */
    public static final RegistryObject<Block> TRANSCEIVER_BLOCK = BLOCKS.register("transceiver",
            () -> new TransceiverBlock(Block.Properties.func_200945_a(Material.field_151594_q).func_200942_a()
                    .func_200947_a(SoundType.field_185852_e).func_200943_b(0.0f)));

    /**
     * Each of the four block items passes the same func_200917_a(64) and func_200916_a arguments;
     * the get() call depends on this supplier running after the block's own.
     */
    public static final RegistryObject<Item> TRANSCEIVER_BLOCK_ITEM = ItemInit.ITEMS.register("transceiver",
            () -> new TransceiverItem(TRANSCEIVER_BLOCK.get(), new Item.Properties()
                    .func_200917_a(64).func_200916_a(ItemGroup.field_78028_d)));

    public static final RegistryObject<Block> WIRELESS_WOOD_BUTTON_BLOCK = BLOCKS.register("wireless_wood_button",
            () -> new WirelessWoodButton(Block.Properties.func_200950_a(Blocks.field_196693_eH)));

    public static final RegistryObject<Item> WIRELESS_WOOD_BUTTON_BLOCK_ITEM = ItemInit.ITEMS.register("wireless_wood_button",
            () -> new WirelessWoodButtonItem(WIRELESS_WOOD_BUTTON_BLOCK.get(), new Item.Properties()
                    .func_200917_a(64).func_200916_a(ItemGroup.field_78028_d)));

    public static final RegistryObject<Block> WIRELESS_LEVER_BLOCK = BLOCKS.register("wireless_lever",
            () -> new WirelessLeverBlock(Block.Properties.func_200950_a(Blocks.field_150442_at)));

    public static final RegistryObject<Item> WIRELESS_LEVER_BLOCK_ITEM = ItemInit.ITEMS.register("wireless_lever",
            () -> new WirelessLeverItem(WIRELESS_LEVER_BLOCK.get(), new Item.Properties()
                    .func_200917_a(64).func_200916_a(ItemGroup.field_78028_d)));

    /**
     * Passes EVERYTHING as the pressure plate sensitivity, alongside properties taken from a
     * vanilla Blocks entry.
     */
    public static final RegistryObject<Block> WIRELESS_PRESSURE_PLATE_BLOCK = BLOCKS.register("wireless_pressure_plate",
            () -> new WirelessPressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING, Block.Properties.func_200950_a(Blocks.field_196663_cq)));

    public static final RegistryObject<Item> WIRELESS_PRESSURE_PLATE_BLOCK_ITEM = ItemInit.ITEMS.register("wireless_pressure_plate",
            () -> new WirelessPressurePlateItem(WIRELESS_PRESSURE_PLATE_BLOCK.get(), new Item.Properties()
                    .func_200917_a(64).func_200916_a(ItemGroup.field_78028_d)));
}
