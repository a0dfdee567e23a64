// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.server.ServerWorld;

public class ServerPlayerEntity extends PlayerEntity {
    public ServerPlayerEntity(ServerWorld world, GameProfile gameProfile) {
        super(world, gameProfile);
    }

    public ServerWorld func_71121_q() {
        return (ServerWorld) field_70170_p;
    }
}
