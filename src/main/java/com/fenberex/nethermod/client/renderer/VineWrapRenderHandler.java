/*
 * Draws a vine-wrap animation around any living entity that ClientVineWrapData reports, after that
 * entity's normal render. Each render picks one of 16 frames. An active wrap maps its start and
 * end ticks through VineWrapTiming onto rise, grip, hold and retreat frames. Without one, an
 * early-retreat record plays frames 12 to 15 over EARLY_RETREAT_TICKS. The frame is drawn on four
 * vertical planes set around the entity at full brightness, and the entity's wrap data is cleared
 * by id when it leaves the level.
 */
package com.fenberex.nethermod.client.renderer;

import com.fenberex.nethermod.client.ClientVineWrapData;
import com.fenberex.nethermod.client.VineWrapTiming;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

/**
 * 缠绕藤蔓渲染：16 帧贴图包在目标 LivingEntity 身上。
 * 阶段对应的帧：
 *   RISE(0~5) → GRIP(6~7) → HOLD(8~11, 四帧循环) → RETREAT(12~15)。
 */
@Mod.EventBusSubscriber(modid = "nether_awakened", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class VineWrapRenderHandler {
    private static final int FRAME_COUNT = 16;
    private static final ResourceLocation[] FRAMES = createFrameLocations();

    private VineWrapRenderHandler() {}

    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Post<?, ?> event) {
        LivingEntity entity = event.getEntity();
        int entityId = entity.m_19879_();
        // Partial tick is added to the level's game time so frame changes land between ticks
        // smoothly.
        long currentTick = entity.m_9236_().m_46467_();
        double smoothTick = currentTick + event.getPartialTick();
        int frame;

        ClientVineWrapData.ActiveWrap active = ClientVineWrapData.getActive(entityId);
        if (active != null) {
            frame = activeFrame(active, smoothTick);
        } else {
            ClientVineWrapData.EarlyRetreat retreat = ClientVineWrapData.getEarlyRetreat(entityId, currentTick);
            // No active wrap and no early retreat for this tick means nothing is drawn.
            if (retreat == null) return;
            // Progress 0.5 maps through rangedFrame to frame 14.
            float retreatProgress = (float) (smoothTick - retreat.retreatStartClientTick()) / ClientVineWrapData.EARLY_RETREAT_TICKS;
            frame = rangedFrame(retreatProgress, 12, 15);
        }

        float entityWidth = entity.m_20205_();
        float entityHeight = entity.m_20206_();
        // For a 0.6 × 1.8 entity, spriteHeight is 1.512, spriteHalfWidth is max(0.528, 0.499) =
        // 0.528 and sideOffset is 0.405.
        float spriteHeight = Math.max(0.62f, entityHeight * 0.84f);
        float spriteHalfWidth = Math.max(entityWidth * 0.88f, spriteHeight * 0.33f);
        float sideOffset = entityWidth * 0.55f + 0.075f;
        float appliedBottomY = 0.025f;

        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource buffers = event.getMultiBufferSource();
        VertexConsumer consumer = buffers.m_6299_(RenderType.m_110458_(FRAMES[frame]));

        poseStack.m_85836_();
        PoseStack.Pose pose = poseStack.m_85850_();
        // The planes face yaw 0, 90, 180 and 270 degrees. Odd planes are 6% narrower and shorter
        // and are raised 0.045, so they differ from the even ones; planes 2 and 3 flip the texture
        // horizontally.
        for (int i = 0; i < 4; i++) {
            float yaw = i * (float) Math.PI * 0.5f;
            float widthScale = (i & 1) == 0 ? 1.0f : 0.94f;
            float bottomYOffset = (i & 1) == 0 ? 0f : 0.045f;
            float bottomY = appliedBottomY + bottomYOffset;
            float topY = bottomY + spriteHeight * widthScale;
            boolean mirrored = (i & 2) != 0;
            // 15728880 equals 15 << 20 | 15 << 4, the same full-brightness value the cauldron
            // surface uses.
            renderPlane(consumer, pose, 15728880, spriteHalfWidth * widthScale,
                    bottomY, topY, yaw, sideOffset, mirrored);
        }
        poseStack.m_85849_();
    }

    @SubscribeEvent
    public static void onEntityLeaveLevel(EntityLeaveLevelEvent event) {
        // The wrap data is keyed by entity id, so it is dropped here when the entity leaves.
        ClientVineWrapData.clearAll(event.getEntity().m_19879_());
    }

    private static int activeFrame(ClientVineWrapData.ActiveWrap active, double smoothTick) {
        // Clamped so a render before startTick still shows the first rise frame.
        double age = Math.max(0.0, smoothTick - active.startTick());
        VineWrapTiming.Timing timing = VineWrapTiming.computeTiming(active.startTick(), active.endTick());
        // Math.max(1.0, …) avoids dividing by a zero-length phase.
        if (age < timing.rise()) return rangedFrame(age / Math.max(1.0, timing.rise()), 0, 5);
        age -= timing.rise();
        if (age < timing.grip()) return rangedFrame(age / Math.max(1.0, timing.grip()), 6, 7);
        // Retreat is measured back from endTick and tested before hold, so the last retreat ticks
        // always override the hold loop.
        double remaining = active.endTick() - smoothTick;
        if (remaining <= timing.retreat()) {
            double progress = 1.0 - remaining / Math.max(1.0, timing.retreat());
            return rangedFrame(progress, 12, 15);
        }
        double holdAge = age - timing.grip();
        // Hold cycles frames 8 to 11, five ticks each (a 20-tick loop); a holdAge of 12 gives
        // floor(2.4) = 2, frame 10.
        return 8 + Math.floorMod((int) Math.floor(holdAge / 5.0), 4);
    }

    private static int rangedFrame(double progress, int first, int last) {
        // Capping below 1 keeps floor(clamped × count) under count. For 12 to 15, progress 0.5
        // gives 12 + 2 = 14, and progress 1.0 or more gives 15.
        double clamped = Math.max(0.0, Math.min(0.999999, progress));
        int count = last - first + 1;
        return first + Math.min(count - 1, (int) Math.floor(clamped * count));
    }

    private static void renderPlane(VertexConsumer consumer, PoseStack.Pose pose, int light,
                                    float halfWidth, float bottomY, float topY, float yaw,
                                    float sideOffset, boolean mirrored) {
        // The tangent spans the plane's width, and the normal term pushes the plane's centre
        // sideOffset out from the entity along the plane's facing.
        float tangentX = (float) Math.cos(yaw) * halfWidth;
        float tangentZ = (float) Math.sin(yaw) * halfWidth;
        float normalX = -(float) Math.sin(yaw) * sideOffset;
        float normalZ = (float) Math.cos(yaw) * sideOffset;

        Vector3f bl = new Vector3f(normalX - tangentX, bottomY, normalZ - tangentZ);
        Vector3f tl = new Vector3f(normalX - tangentX, topY, normalZ - tangentZ);
        Vector3f tr = new Vector3f(normalX + tangentX, topY, normalZ + tangentZ);
        Vector3f br = new Vector3f(normalX + tangentX, bottomY, normalZ + tangentZ);
        // Mirroring swaps the u ends, flipping the texture left to right on that plane.
        float u0 = mirrored ? 1f : 0f;
        float u1 = mirrored ? 0f : 1f;

        // v is 1 at the bottom and 0 at the top, which keeps the texture upright.
        vertex(consumer, pose, light, bl, u0, 1f, (float) -Math.sin(yaw), (float) Math.cos(yaw));
        vertex(consumer, pose, light, tl, u0, 0f, (float) -Math.sin(yaw), (float) Math.cos(yaw));
        vertex(consumer, pose, light, tr, u1, 0f, (float) -Math.sin(yaw), (float) Math.cos(yaw));
        vertex(consumer, pose, light, br, u1, 1f, (float) -Math.sin(yaw), (float) Math.cos(yaw));
    }

    private static void vertex(VertexConsumer consumer, PoseStack.Pose pose, int light,
                               Vector3f pos, float u, float v, float normalX, float normalZ) {
        consumer.m_252986_(pose.m_252922_(), pos.x(), pos.y(), pos.z())
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(pose.m_252943_(), normalX, 0f, normalZ)
                .m_5752_();
    }

    private static ResourceLocation[] createFrameLocations() {
        ResourceLocation[] locations = new ResourceLocation[FRAME_COUNT];
        for (int i = 0; i < FRAME_COUNT; i++) {
            // %02d gives two-digit names, vine_wrap_00 through vine_wrap_15.
            locations[i] = new ResourceLocation("nether_awakened",
                    String.format("textures/entity/vine_wrap/frames/vine_wrap_%02d.png", i));
        }
        return locations;
    }
}
