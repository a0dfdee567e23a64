// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.client.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

public class ClientPlayerEntity extends PlayerEntity {
    public final ClientPlayNetHandler field_71174_a;

    public ClientPlayerEntity(World world, GameProfile gameProfile, ClientPlayNetHandler connection) {
        super(world, gameProfile);
        this.field_71174_a = connection;
    }
}
