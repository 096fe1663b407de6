/*
 * Draws the cauldron's molten contents: it reads the LEVEL and PENDING properties from the block
 * state and the drain pixels from the block entity, then draws one flat textured square at the
 * liquid height. It then draws a scaled copy of the goldState block model for each pending item,
 * at offsets from AuricCauldronBlockEntity.layoutOffsets. The texture frame is picked from game
 * time alone, so every cauldron shows the same frame on the same tick. renderMoltenSurface builds
 * the square, and vertex writes each corner at full brightness with an upward normal.
 */
package com.fenberex.nethermod.client.renderer;

import com.fenberex.nethermod.block.custom.AuricCauldronBlock;
import com.fenberex.nethermod.block.entity.AuricCauldronBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 附魔金釜 BER：
 *  - 液面按 level 高度绘制，贴图为 12 帧循环的熔金闪烁
 *  - 在液面上按 layoutOffsets 摆放已吸收的金物品
 */
public class AuricCauldronBlockEntityRenderer implements BlockEntityRenderer<AuricCauldronBlockEntity> {

    /**
     * Twelve frames held for three ticks each make one 36-tick loop.
     */
    private static final int SHINE_FRAME_COUNT = 12;
    private static final int SHINE_TICKS_PER_FRAME = 3;
    private static final ResourceLocation[] MOLTEN_GOLD_FRAMES = new ResourceLocation[SHINE_FRAME_COUNT];
    static {
        for (int i = 0; i < SHINE_FRAME_COUNT; i++) {
            // Array index i loads file number i + 1, so frame 0 uses molten_gold_1 and frame 11
            // uses molten_gold_12.
            MOLTEN_GOLD_FRAMES[i] = new ResourceLocation("nether_awakened",
                    "textures/block/molten_gold_" + (i + 1) + ".png");
        }
    }

    /** 液面边长（四边各内缩 3 像素）= 0.625 */
    private static final float INNER_SIZE_NORMAL = 0.625f;
    /** 满液时的液面边长（四边各内缩 2 像素）= 0.75 */
    private static final float INNER_SIZE_FULL   = 0.75f;

    public AuricCauldronBlockEntityRenderer(BlockEntityRendererProvider.Context ignored) {}

    @Override
    public void m_6922_(AuricCauldronBlockEntity be, float partialTick, PoseStack poseStack,
                          MultiBufferSource buffer, int packedLight, int packedOverlay) {
        BlockState state = be.m_58900_();
        int level = state.m_61143_(AuricCauldronBlock.LEVEL);
        int pending = state.m_61143_(AuricCauldronBlock.PENDING);
        // With no world, game time falls back to 0; this pins the shine to frame 0 and is also the
        // time passed to getDrainPixels.
        long gameTime = be.m_58904_() != null ? be.m_58904_().m_46467_() : 0;
        int drainPixels = be.getDrainPixels(gameTime);
        // Nothing is drawn unless there is liquid, a pending item or a running drain.
        if (level <= 0 && pending <= 0 && drainPixels <= 0) return;

        /* 液面：
         *  - 持久液面（level）：按 level/5 高度
         *  - 临时液面（drain 动画）：level 为 0 时按 pixels/16 高度绘制 */
        float fillHeight = (9f / 16f) * (level / (float) AuricCauldronBlock.MAX_UNITS);

        /* 闪烁帧：每 SHINE_TICKS_PER_FRAME 游戏 tick 推进一帧，循环 0..11；
         * drain 期间共用同一帧（不随 drain progress 变化）。绘制逻辑共用。*/
        ResourceLocation currentShineTex = MOLTEN_GOLD_FRAMES[(int) ((gameTime / SHINE_TICKS_PER_FRAME) % SHINE_FRAME_COUNT)];

        // fillHeight scales LEVEL against MAX_UNITS up to 9/16 of a block, so a level of half
        // MAX_UNITS gives 0.28125. The frame index above divides game time by 3, then takes it
        // modulo 12: tick 40 gives 13 % 12 = 1, the second texture.
        if (level > 0) {
            // Only a level at or above MAX_UNITS switches to the wider 0.75 square.
            boolean near = level >= AuricCauldronBlock.MAX_UNITS;
            renderMoltenSurface(poseStack, buffer, fillHeight, near, currentShineTex);
        } else if (drainPixels > 0) {
            // When LEVEL is 0, the drain height is used instead: 5 pixels give 0.3125 block, and 9
            // or more pixels reach 9/16 and use the wide square.
            float h = drainPixels * (1f / 16f);
            boolean near = h >= (9f / 16f);
            renderMoltenSurface(poseStack, buffer, h, near, currentShineTex);
        }

        /* 摆放已吸收的金物品 */
        if (pending > 0) {
            BlockState goldState = Blocks.f_50074_.m_49966_();
            // Items rest on the LEVEL-based height only, so while a drain plays with LEVEL at 0
            // they sit at the 0.3125 floor.
            float surfaceY = 0.3125f + fillHeight;
            float[][] offsets = AuricCauldronBlockEntity.layoutOffsets(pending);
            // Relies on layoutOffsets returning at least pending rows; each row holds x, z and an
            // optional third value added to the height.
            for (int i = 0; i < pending; i++) {
                float ox = offsets[i][0];
                float oz = offsets[i][1];
                float oy = surfaceY + (offsets[i].length > 2 ? offsets[i][2] : 0f);

                poseStack.m_85836_();
                // The scale below is 0.4375 / 2.5 = 0.175, and subtracting half of that (0.0875)
                // centres the scaled one-block model on the offset point.
                poseStack.m_85837_(0.5 + ox - 0.0875f, oy, 0.5 + oz - 0.0875f);
                poseStack.m_85841_(0.4375f / 2.5f, 0.4375f / 2.5f, 0.4375f / 2.5f);
                Minecraft.m_91087_().m_91289_().m_110912_(
                        goldState, poseStack, buffer, packedLight, OverlayTexture.f_118083_);
                poseStack.m_85849_();
            }
        }
    }

    /**
     * 从上方（+Y）绘制以方块中心为中心的方形液面，满液时边长更大。
     * 贴图方向为 +X→u 增长、+Z→v 增长。
     */
    private static void renderMoltenSurface(PoseStack poseStack, MultiBufferSource buffer, float fillHeight, boolean near, ResourceLocation tex) {
        // 0.3125 is 5/16, the liquid floor that fillHeight is added to.
        float y = 0.3125f + fillHeight;
        float size = near ? INNER_SIZE_FULL : INNER_SIZE_NORMAL;
        float half = size / 2f;
        // For the 0.625 square, half is 0.3125, so the edges fall at 0.1875 and 0.8125.
        float x0 = 0.5f - half, x1 = 0.5f + half;
        float z0 = 0.5f - half, z1 = 0.5f + half;

        PoseStack.Pose pose = poseStack.m_85850_();
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(tex));
        // 顶点顺序：(x0,z0) → (x0,z1) → (x1,z1) → (x1,z0)
        // u = (worldX - x0)/size, v = (worldZ - z0)/size
        vertex(vc, pose, x0, y, z0, 0f, 0f);
        vertex(vc, pose, x0, y, z1, 0f, 1f);
        vertex(vc, pose, x1, y, z1, 1f, 1f);
        vertex(vc, pose, x1, y, z0, 1f, 0f);
    }

    private static void vertex(VertexConsumer vc, PoseStack.Pose pose, float x, float y, float z, float u, float v) {
        // The light value 15 << 20 | 15 << 4 gives the surface full brightness whatever the real
        // light is.
        vc.m_252986_(pose.m_252922_(), x, y, z)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15 << 20 | 15 << 4)
                .m_252939_(pose.m_252943_(), 0f, 1f, 0f)
                .m_5752_();
    }
}
