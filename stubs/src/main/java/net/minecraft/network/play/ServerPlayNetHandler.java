// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.network.play;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.INetHandler;

public class ServerPlayNetHandler implements INetHandler {
    public final ServerPlayerEntity player;

    public ServerPlayNetHandler(ServerPlayerEntity player) {
        this.player = player;
    }
}
