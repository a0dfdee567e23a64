// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.client.network.play;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.INetHandler;

/** The client's connection, to the server's player of the same name. */
public class ClientPlayNetHandler implements INetHandler {
    public final ServerPlayerEntity serverPlayer;

    public ClientPlayNetHandler(ServerPlayerEntity serverPlayer) {
        this.serverPlayer = serverPlayer;
    }
}
