/*
 * Creates the deferred sound event register for the wirelessredstonemod namespace; this file adds
 * no sounds to it.
 */
package owca.wirelessredstonemod.init;

import net.minecraft.util.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundInit {

    public static final DeferredRegister<SoundEvent> SOUNDS = new DeferredRegister<>(ForgeRegistries.SOUND_EVENTS, "wirelessredstonemod");
}
