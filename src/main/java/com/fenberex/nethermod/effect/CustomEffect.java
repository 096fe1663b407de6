/*
 * Declares four mob effects in a DeferredRegister under the nether_awakened namespace: WARP_SHIELD
 * and VINE_GRIP are beneficial, WARPED_SPORE_POISON and VINE_ROOT are harmful. The suppliers only
 * build the effect objects after register has attached MOB_EFFECTS to an event bus. The
 * RegistryObject fields resolve only from then on.
 */
package com.fenberex.nethermod.effect;

import com.fenberex.nethermod.effect.custom.VineGrip;
import com.fenberex.nethermod.effect.custom.VineRoot;
import com.fenberex.nethermod.effect.custom.WarpShield;
import com.fenberex.nethermod.effect.custom.WarpedSporePoison;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CustomEffect {

    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "nether_awakened");

    public static final RegistryObject<MobEffect> WARP_SHIELD = MOB_EFFECTS.register(
            "warp_shield",
            () -> new WarpShield(MobEffectCategory.BENEFICIAL, 0x8040FF));

    public static final RegistryObject<MobEffect> WARPED_SPORE_POISON = MOB_EFFECTS.register(
            "warped_spore_poison",
            () -> new WarpedSporePoison(MobEffectCategory.HARMFUL, 0x3EC9B0));

    public static final RegistryObject<MobEffect> VINE_GRIP = MOB_EFFECTS.register(
            "vine_grip",
            () -> new VineGrip(MobEffectCategory.BENEFICIAL, 0x2E8B57));

    public static final RegistryObject<MobEffect> VINE_ROOT = MOB_EFFECTS.register(
            "vine_root",
            () -> new VineRoot(MobEffectCategory.HARMFUL, 0x2E8B57));

    /**
     * Has to be called with the event bus before registration takes place; otherwise none of the
     * four effects is registered and their RegistryObject fields stay unresolved.
     */
    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
