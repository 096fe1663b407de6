/*
 * Draws the contents of the auric cauldron from two block-state properties: LEVEL sets the height
 * of an animated molten gold surface, and PENDING sets how many small gold block models rest on
 * that surface. m_6922_ reads both values and stops when both are zero. Otherwise it passes the
 * surface to renderMoltenSurface, which emits one textured quad through vertex. It then places
 * each gold piece at the offsets returned by layoutOffsets. The animation frame is chosen from the
 * value of m_46467_, not from any state stored on the block entity.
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

public class GildingCauldronBlockEntityRenderer
        implements BlockEntityRenderer<AuricCauldronBlockEntity> {

    /** Number of frames in the molten gold animation. */
    private static final int SHINE_FRAME_COUNT = 21;

    /** Ticks each frame is displayed. */
    private static final int SHINE_TICKS_PER_FRAME = 1;

    /**
     * Index i holds molten_gold_(i + 1).png, so index 0 is molten_gold_1.png and index 20 is
     * molten_gold_21.png.
     */
    private static final ResourceLocation[] MOLTEN_GOLD_FRAMES = new ResourceLocation[SHINE_FRAME_COUNT];

    static {
        for (int i = 0; i < SHINE_FRAME_COUNT; i++) {
            MOLTEN_GOLD_FRAMES[i] = new ResourceLocation(
                    "nether_awakened",
                    "textures/block/molten_gold_" + (i + 1) + ".png");
        }
    }

    /** Inner floor of the cauldron in block-local coordinates. */
    private static final float FLOOR_Y = 5f / 16f;

    /** Surface height of a full cauldron. */
    private static final float RIM_Y = 14f / 16f;

    /**
     * Width and depth of the surface quad: 10/16 while the level is below 5, and 12/16 once it
     * reaches 5.
     */
    private static final float INNER_SIZE_NORMAL = 10f / 16f;
    private static final float INNER_SIZE_FULL = 12f / 16f;

    /** Scale applied to the gold block model. */
    private static final float PENDING_SCALE = 0.175f;

    /** Horizontal spacing between gold pieces (block units). */
    private static final float PENDING_SPACING = 0.175f;

    public GildingCauldronBlockEntityRenderer(BlockEntityRendererProvider.Context ctx) {
    }

    @Override
    public void m_6922_(AuricCauldronBlockEntity be, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffer,
                        int packedLight, int packedOverlay) {
        BlockState state = be.m_58900_();
        int level = state.m_61143_(AuricCauldronBlock.LEVEL);
        int pending = state.m_61143_(AuricCauldronBlock.PENDING);

        // Pieces can show without molten gold, and gold without pieces; only when both are zero is
        // nothing drawn.
        if (level <= 0 && pending <= 0) return;

        // Level 3 gives fillFraction 0.6 and fillHeight (9/16) * 0.6 = 0.3375, so the surface sits
        // at 0.3125 + 0.3375 = 0.65.
        float fillFraction = level / 5.0f;
        float fillHeight = (RIM_Y - FLOOR_Y) * fillFraction;

        if (level > 0) {
            // When m_58904_() returns null, game time 0 is used, which shows the first frame.
            long gameTime = be.m_58904_() != null
                    ? be.m_58904_().m_46467_() : 0;
            // At game time 100, 100 % 21 = 16, which selects molten_gold_17.png.
            int frameIndex = (int) ((gameTime / SHINE_TICKS_PER_FRAME) % SHINE_FRAME_COUNT);
            renderMoltenSurface(poseStack, buffer, fillFraction, level,
                    MOLTEN_GOLD_FRAMES[frameIndex]);
        }

        if (pending > 0) {
            BlockState goldState = Blocks.f_50074_.m_49966_();

            // Pieces sit on the molten surface; at level 0 fillHeight is 0, so they rest on
            // FLOOR_Y.
            float baseY = FLOOR_Y + fillHeight;
            float[][] offsets = layoutOffsets(pending);

            for (int i = 0; i < pending; i++) {
                float ox = offsets[i][0];
                float oz = offsets[i][1];
                float oy = baseY + (offsets[i].length > 2 ? offsets[i][2] : 0f);

                poseStack.m_85836_();
                // The spacing equals the scale, so a piece spans PENDING_SCALE from its translated
                // origin. For two pieces with s = 0.0875, the x origins are 0.325 and 0.5, so the
                // pieces span 0.325–0.5 and 0.5–0.675 and meet at the block centre.
                poseStack.m_85837_(
                        0.5 + ox - PENDING_SPACING * 0.5,
                        oy,
                        0.5 + oz - PENDING_SPACING * 0.5);
                poseStack.m_85841_(PENDING_SCALE, PENDING_SCALE, PENDING_SCALE);

                Minecraft.m_91087_().m_91289_().m_110912_(
                        goldState, poseStack, buffer, packedLight, OverlayTexture.f_118083_);

                poseStack.m_85849_();
            }
        }
    }

    private static void renderMoltenSurface(PoseStack poseStack, MultiBufferSource buffer,
                                             float fillFraction, int level, ResourceLocation flowTexture) {
        // At level 5, y reaches RIM_Y (0.875) and the quad spans 0.125 to 0.875. Below level 5 it
        // spans 0.1875 to 0.8125.
        float y = FLOOR_Y + (RIM_Y - FLOOR_Y) * fillFraction;
        float innerSize = level >= 5
                ? INNER_SIZE_FULL : INNER_SIZE_NORMAL;

        float half = innerSize / 2f;
        float x0 = 0.5f - half;
        float x1 = 0.5f + half;
        float z0 = 0.5f - half;
        float z1 = 0.5f + half;

        PoseStack.Pose pose = poseStack.m_85850_();
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(flowTexture));

        // The corners go around the rim in order, and the UVs stretch the whole frame texture
        // across the quad once.
        vertex(vc, pose, x0, y, z0, 0f, 0f);
        vertex(vc, pose, x0, y, z1, 0f, 1f);
        vertex(vc, pose, x1, y, z1, 1f, 1f);
        vertex(vc, pose, x1, y, z0, 1f, 0f);
    }

    private static void vertex(VertexConsumer vc, PoseStack.Pose pose,
                                float x, float y, float z, float u, float v) {
        // Each vertex is opaque white with an upward normal and uses the fixed light value
        // 15728880 rather than the packedLight passed to m_6922_.
        vc.m_252986_(pose.m_252922_(), x, y, z)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_252939_(pose.m_252943_(), 0f, 1f, 0f)
                .m_5752_();
    }

    /**
     * Each row is {x offset, z offset, extra height above the surface}. The offsets are relative
     * to the block centre, before the half-spacing shift in m_6922_.
     */
    private static float[][] layoutOffsets(int count) {
        float s = PENDING_SPACING * 0.5f;
        return switch (count) {
            case 1 -> new float[][]{{0f, 0f, 0f}};
            case 2 -> new float[][]{{-s, 0f, 0f}, {s, 0f, 0f}};
            // Triangle: two pieces at the back, one centred in front.
            case 3 -> {
                float zBase = -0.058333334f;
                float zTop = 0.11666667f;
                yield new float[][]{
                        {-s, zBase, 0f},
                        {s, zBase, 0f},
                        {0f, zTop, 0f}
                };
            }
            // Centred 2x2 grid.
            case 4 -> new float[][]{
                    {-s, -s, 0f},
                    {s, -s, 0f},
                    {-s, s, 0f},
                    {s, s, 0f}
            };
            // 2x2 grid plus one piece stacked on top in the centre.
            case 5 -> new float[][]{
                    {-s, -s, 0f},
                    {s, -s, 0f},
                    {-s, s, 0f},
                    {s, s, 0f},
                    {0f, 0f, PENDING_SPACING}
            };
            // More than five pieces gives all-zero rows, so every piece is drawn in the same spot.
            default -> new float[count][3];
        };
    }
}
