// Plain stand-in for Minecraft 1.20.1 (see README): draws the level's entities, block entities and particles.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;

public class LevelRenderer {
    private static final int FULL_BRIGHT = 15728880;
    private final Minecraft minecraft;
    /** What the last frame drew, by render type. */
    public MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();

    public LevelRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Everything is drawn relative to the camera, at full brightness (no lighting); block entities near it only. */
    public void renderLevel(PoseStack poseStack, float partialTick, Camera camera) {
        buffers = new MultiBufferSource.BufferSource();
        Vec3 cam = camera.m_90583_();
        // No frustum culling here, unlike Minecraft.
        for (Entity entity : minecraft.f_91073_.m_104735_()) {
            if (entity == minecraft.f_91074_ && !camera.m_90594_()) {
                continue;
            }
            Vec3 pos = entity.m_20318_(partialTick);
            // Full brightness; Minecraft passes each entity's light from the level.
            minecraft.entityRenderDispatcher.m_114384_(entity, pos.f_82479_ - cam.f_82479_, pos.f_82480_ - cam.f_82480_,
                    pos.f_82481_ - cam.f_82481_, entity.m_146908_(), partialTick, poseStack, buffers, FULL_BRIGHT);
        }
        for (BlockEntity blockEntity : minecraft.f_91073_.blockEntities()) {
            BlockPos pos = blockEntity.m_58899_();
            // A block entity renderer's view distance: 64 blocks from the camera.
            if (Vec3.m_82512_(pos).m_82557_(cam) >= 64 * 64) {
                continue;
            }
            poseStack.m_85836_();
            poseStack.m_85837_(pos.m_123341_() - cam.f_82479_, pos.m_123342_() - cam.f_82480_, pos.m_123343_() - cam.f_82481_);
            minecraft.blockEntityRenderDispatcher.m_112267_(blockEntity, partialTick, poseStack, buffers, FULL_BRIGHT);
            poseStack.m_85849_();
        }
        minecraft.particleEngine.render(camera, partialTick);
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, poseStack,
                partialTick, camera));
    }
}
