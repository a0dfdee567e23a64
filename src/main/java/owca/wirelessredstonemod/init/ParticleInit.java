/*
 * Creates the deferred particle type register for the wirelessredstonemod namespace, with no
 * particle types added in this file.
 */
package owca.wirelessredstonemod.init;

import net.minecraft.particles.ParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleInit {

    public static final DeferredRegister<ParticleType<?>> PARTICLES = new DeferredRegister<>(ForgeRegistries.PARTICLE_TYPES, "wirelessredstonemod");
}
