/*
 * Softens falls onto or beside a warped vine pile by taking 4 blocks off the fall distance before
 * fall damage is worked out.
 */
package com.fenberex.nethermod.event;

import com.fenberex.nethermod.block.NetherBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nether_awakened", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WarpedVinePileEvents {

    private static final float ABSORBED_FALL_DISTANCE = 4.0f;
    private static final double PROTECTION_MARGIN = 0.125; // 提前一点吃下缓冲，避免刚踩到边缘就摔伤

    @SubscribeEvent
    public static void onFallIntoVinePile(LivingFallEvent event) {
        LivingEntity entity = event.getEntity();
        if (!isOverVinePile(entity)) {
            return;
        }

        // The result is clamped at zero: a 10-block fall becomes 6, and a 3-block fall becomes 0.
        event.setDistance(Math.max(0.0f, event.getDistance() - ABSORBED_FALL_DISTANCE));
    }

    private static boolean isOverVinePile(LivingEntity entity) {
        // The check uses the block layer at the entity's own block height, not the block beneath
        // it.
        int y = entity.blockPosition().getY();
        // With the 0.125 margin, x = 5.9 checks columns 5 and 6, while x = 5.5 checks only column
        // 5, so up to four columns are tested.
        int minX = Mth.floor(entity.getX() - PROTECTION_MARGIN);
        int maxX = Mth.floor(entity.getX() + PROTECTION_MARGIN);
        int minZ = Mth.floor(entity.getZ() - PROTECTION_MARGIN);
        int maxZ = Mth.floor(entity.getZ() + PROTECTION_MARGIN);

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                BlockPos checkPos = new BlockPos(x, y, z);
                if (entity.level().getBlockState(checkPos).is(NetherBlocks.WARPED_VINE_PILE.get())) {
                    return true;
                }
            }
        }

        return false;
    }
}
