// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class LivingEntity extends Entity {
    public ItemStack mainHand = ItemStack.field_190927_a;

    public LivingEntity(World world) {
        super(world);
    }

    public ItemStack func_184614_ca() {
        return mainHand;
    }
}
