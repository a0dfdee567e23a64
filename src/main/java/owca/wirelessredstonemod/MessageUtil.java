package owca.wirelessredstonemod;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.fml.network.PacketDistributor;

import owca.wirelessredstonemod.network.ModPacketHandler;

/**
 * Thin wrappers over the mod's single packet channel.
 */
public class MessageUtil {
    private MessageUtil() {
    }

    /**
     * Sending message to the client
     *
     * @param player  The player for who the message is targeted (only used server-side)
     * @param message Message
     */
    public static void sendMessage(ServerPlayerEntity player, Object message) {
        // Delivers to exactly this one player's connection, not to all clients.
        ModPacketHandler.getInstance().send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    /**
     * Sending message to the server
     *
     * @param message Message
     */
    public static void sendToServer(Object message) {
        ModPacketHandler.getInstance().sendToServer(message);
    }
}
