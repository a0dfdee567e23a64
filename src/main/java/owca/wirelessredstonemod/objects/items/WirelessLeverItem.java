/*
 * Places its block like any block item and, when this runs on the server, sends the placing player
 * a message to open the setup screen for the new position. The message carries the channels the
 * world's saved network data permits that player, with the mode set to TRANSMITTER.
 */
package owca.wirelessredstonemod.objects.items;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import owca.wirelessredstonemod.Channel;
import owca.wirelessredstonemod.MessageUtil;
import owca.wirelessredstonemod.NetworkSavedData;
import owca.wirelessredstonemod.TransceiverMode;
import owca.wirelessredstonemod.network.messages.OpenTransceiverSetupScreenMessage;

public class WirelessLeverItem extends BlockItem {
    public WirelessLeverItem(Block blockIn, Item.Properties builder) {
        super(blockIn, builder);
    }

    @Override
    protected boolean func_195943_a(BlockPos pos, World worldIn, PlayerEntity player, ItemStack stack, BlockState state) {
        // On the client side neither instanceof test holds, so nothing is sent there; the casts
        // below rely on these checks having passed.
        if(worldIn instanceof ServerWorld && player instanceof ServerPlayerEntity) {
            ServerWorld serverWorld = (ServerWorld) worldIn;
            List<Channel> channels = NetworkSavedData.get(serverWorld).getPermittedChannels(player);
            MessageUtil.sendMessage((ServerPlayerEntity) player, new OpenTransceiverSetupScreenMessage(pos, channels, TransceiverMode.TRANSMITTER));
        }
        // The parent's result is passed through unchanged, so ordinary placement behaviour is kept
        // and only the screen message is added.
        return super.func_195943_a(pos, worldIn, player, stack, state);
    }
}
