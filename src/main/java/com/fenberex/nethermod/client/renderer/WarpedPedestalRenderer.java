package com.fenberex.nethermod.client.renderer;

import com.fenberex.nethermod.block.custom.WarpedPedestalBlock;
import com.fenberex.nethermod.block.entity.WarpedPedestalBlockEntity;
import com.fenberex.nethermod.client.ClientRaisedCore;
import com.fenberex.nethermod.item.NetherItems;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Draws the warped core rising out of the pedestal and then hovering above it. Only the pedestal
 * at the position reported by ClientRaisedCore shows it, so at most one core is drawn at a time.
 */
public class WarpedPedestalRenderer implements BlockEntityRenderer<WarpedPedestalBlockEntity> {

    // Scale of the core once it has finished rising.
    public static final float HOVER_SCALE = 0.55f;

    // Start position: roughly where the pedestal's own core item renders.
    private static final float START_Y = 0.88f;

    /**
     * Scale at the start of the rise. It grows to HOVER_SCALE along the same eased progress as the
     * height.
     */
    private static final float START_SCALE = 0.2f;
    /**
     * Bob amplitude in blocks. It is added only once the rise has finished.
     */
    private static final float BOB_HEIGHT = 0.04f;
    /**
     * Sine phase gained per tick. One bob cycle takes about 2π / 0.08 ≈ 79 ticks.
     */
    private static final float BOB_SPEED = 0.08f;

    // Spin rate, in degrees per tick.
    private static final float HOVER_SPIN_DEGREES_PER_TICK = 2.0f;

    // Extra spin added over the rise, following the eased progress.
    private static final float RISE_EXTRA_SPIN_DEGREES = 720f;

    // Stack rendered as the hovering core; FIXED display context shows it upright.
    private final ItemStack displayedCore = new ItemStack(NetherItems.WARPED_CORE.get());

    /**
     * The context is not kept. The item renderer is fetched from Minecraft on each draw instead.
     */
    @SuppressWarnings("unused")
    public WarpedPedestalRenderer(BlockEntityRendererProvider.Context context) {

    }

    /**
     * The rise lasts 30 ticks. After that, height and scale hold and only the bob and spin
     * continue.
     */
    @Override
    public void m_6922_(
            WarpedPedestalBlockEntity blockEntity,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            int packedOverlay
    ) {
        // Only draw the core for the pedestal whose core is currently raised.
        BlockPos raisedPos = ClientRaisedCore.getPos();
        if (raisedPos == null || !raisedPos.equals(blockEntity.m_58899_())) return;

        // Without a charge there is no core to show.
        Integer charges = blockEntity.m_58900_().m_61143_(WarpedPedestalBlock.CHARGES);
        if (charges == 0) return;

        Level level = blockEntity.m_58904_();
        if (level == null) return;

        // Adding partialTick keeps the motion smooth between game ticks.
        float raisedTicks = ClientRaisedCore.getRaisedTicks(level.m_46467_()) + partialTick;
        // Rise progress, clamped to 0..1. For example, 15 ticks gives t = 0.5, which eases to
        // 0.75.
        float t = Mth.m_14036_(raisedTicks / 30.0f, 0f, 1f);

        // Ease-out quadratic: the rise slows down as it nears the top, covering 75% of
        // the climb in the first half.
        float eased = 1f - (1f - t) * (1f - t);

        // Climb from START_Y to 1.4, gently bob once arrived.
        float y = Mth.m_14179_(eased, START_Y, 1.4f);
        // The bob phase starts at 0 on arrival, and sin(0) = 0, so the core does not jump away
        // from 1.4.
        if (t >= 1f) {
            y += Mth.m_14031_((raisedTicks - 30.0f) * BOB_SPEED) * BOB_HEIGHT;
        }

        // Grow with the climb up to the hover scale.
        float scale = Mth.m_14179_(eased, START_SCALE, HOVER_SCALE);

        // Steady spin plus the extra spin of the rise.
        float yaw = raisedTicks * HOVER_SPIN_DEGREES_PER_TICK
                + eased * RISE_EXTRA_SPIN_DEGREES;

        // Push and pop keep this transform from leaking into later renders.
        poseStack.m_85836_();
        poseStack.m_252880_(0.5f, y, 0.5f);
        // The rotation comes after the centring translate, so the core spins about its own
        // vertical axis. At the top the yaw is 30·2 + 720 = 780°.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw));
        poseStack.m_85841_(scale, scale, scale);

        Minecraft.m_91087_().m_91291_().m_269128_(
                displayedCore, ItemDisplayContext.FIXED, 15728880, packedOverlay,
                poseStack, buffer, level, 0
        );

        poseStack.m_85849_();
    }
}
