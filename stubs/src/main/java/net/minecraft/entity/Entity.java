// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class Entity {
    public final World field_70170_p;
    /** The block the entity stands in. */
    public BlockPos position;
    /** The chat lines it was sent. */
    public final List<String> messages = new ArrayList<>();

    public Entity(World world) {
        this.field_70170_p = world;
    }

    /** The squared distance from the middle of the bottom of its block to the point. */
    public double func_70092_e(double x, double y, double z) {
        // The game measures from the entity's exact position instead.
        double dx = position.x + 0.5D - x;
        double dy = position.y - y;
        double dz = position.z + 0.5D - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void func_145747_a(ITextComponent component) {
        String line = component.func_150254_d();
        System.out.println(line);
        messages.add(line);
    }
}
