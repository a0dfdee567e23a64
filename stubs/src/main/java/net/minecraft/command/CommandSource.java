// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.command;

import javax.annotation.Nullable;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.world.server.ServerWorld;

/** A player's, or with no player the server console's. */
public class CommandSource {
    private final ServerWorld world;
    private final ServerPlayerEntity player;

    public CommandSource(ServerWorld world, @Nullable ServerPlayerEntity player) {
        this.world = world;
        this.player = player;
    }

    public ServerWorld func_197023_e() {
        return world;
    }

    public ServerPlayerEntity func_197035_h() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }
}
