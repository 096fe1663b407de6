/*
 * Drives the client side of the warped pedestal's raised core and its awakening effect. Logging
 * out clears the shared ClientRaisedCore and ClientCoreAwaken state. A main-hand use press that
 * reaches the core's hit box first is turned into a CoreClaimRequestPacket. Awakening time, read
 * from ClientCoreAwaken against the level's game time, splits the effect into two phases. Before
 * TRAVEL_TICKS a camera-facing quad flies from the pedestal to the player's hand; from
 * TRAVEL_TICKS on, a brief full-screen flash and a fading edge vignette are drawn over the GUI.
 */
package com.fenberex.nethermod.client;

import com.fenberex.nethermod.block.custom.WarpedPedestalBlock;
import com.fenberex.nethermod.network.CoreClaimRequestPacket;
import com.fenberex.nethermod.network.NetherNetwork;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Optional;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * 客户端侧的神龛交互：
 * - 断开服务器时清除已抬起的魂核与觉醒状态；
 * - 玩家视线落在魂核模型上时发送领取请求包（拦截原版的右键交互）；
 * - 觉醒过程中的透视长方体：从神龛核心处出发，随进度飞向玩家右手并逐渐缩小；
 * - 觉醒瞬间的全屏青绿闪光与之后逐渐消退的屏幕边缘光晕。
 */
@Mod.EventBusSubscriber(modid = "nether_awakened", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class WarpedPedestalClientEvents {

    /** 觉醒长方体的主色：青绿。 */
    private static final int AWAKEN_RED = 40;
    /**
     * These channels colour both the world quad's vertices and the packed ARGB screen flash.
     */
    private static final int AWAKEN_GREEN = 230;
    private static final int AWAKEN_BLUE = 176;
    /** 长方体的不透明度。 */
    private static final float AWAKEN_RECTANGLE_ALPHA = 0.45f;
    /** 初始长方体的半尺寸。 */
    private static final float AWAKEN_RECTANGLE_START_HALF_SIZE = 0.275f;
    /** 觉醒结束时的终点半尺寸：窄而略竖长。 */
    private static final float AWAKEN_RECTANGLE_END_HALF_WIDTH = 0.175f;
    private static final float AWAKEN_RECTANGLE_END_HALF_HEIGHT = 0.2125f;

    /** 第一人称下长方体中心相对相机位置的位移（右向/上向/前向，方块单位）：近贴右手附近。 */
    private static final double FIRST_PERSON_HAND_RIGHT = 0.45d;
    private static final double FIRST_PERSON_HAND_UP = -0.08d;
    private static final double FIRST_PERSON_HAND_FORWARD = 0.69d;
    /** 第三人称下的手部锚点：身旁（右向/前向的水平偏移与身高比例）。 */
    private static final double THIRD_PERSON_HAND_RIGHT = 0.375d;
    private static final double THIRD_PERSON_HAND_FORWARD = 0.2d;
    private static final double THIRD_PERSON_HAND_HEIGHT_RATIO = 0.4d;

    /** 觉醒结束后的屏幕边缘光晕峰值不透明度。 */
    private static final float AWAKEN_VIGNETTE_PEAK = 0.55f;

    /** 觉醒起始全屏闪光的时长（tick）。 */
    private static final float AWAKEN_FLASH_TICKS = 6.0f;

    /**
     * Clearing both holders stops a position from one server from still drawing or intercepting
     * clicks in the next session.
     */
    @SubscribeEvent
    public static void onClientLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientRaisedCore.clear();
        ClientCoreAwaken.clear();
    }

    /**
     * 仅对视线命中魂核模型本身的主手右键发送领取请求并取消事件；
     * 其余交互照常放行。
     */
    @SubscribeEvent
    public static void onUseKeyClaimRaisedCore(InputEvent.InteractionKeyMappingTriggered event) {
        // Attack presses and off-hand use pass straight through to vanilla handling.
        if (!event.isUseItem() || event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        // The player, level and the reach source at 111 are all needed below; any of them can be
        // null outside a loaded world.
        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.f_91072_ == null) {
            return;
        }
        BlockPos raisedPos = ClientRaisedCore.getPos();
        if (raisedPos == null) {
            return;
        }
        // 核心抬起不足 30 tick 时不拦截。
        if (ClientRaisedCore.getRaisedTicks(mc.f_91073_.m_46467_())
                < 30L) {
            return;
        }
        // A pedestal with zero CHARGES has nothing left to claim, so vanilla keeps the click.
        BlockState pedestalState = mc.f_91073_.m_8055_(raisedPos);
        if (!(pedestalState.m_60734_() instanceof WarpedPedestalBlock)
                || pedestalState.m_61143_(WarpedPedestalBlock.CHARGES) == 0) {
            return; // 不是神龛或已无充能：右键正常放行
        }

        // 仅当视线命中的是魂核本体时才拦截，否则放行（普通放置/交互照旧）。
        Vec3 eye = mc.f_91074_.m_146892_();
        // The reach segment runs from the eye along the look vector, scaled by the reach distance.
        // With reach 4.5 while looking along +X, it ends 4.5 blocks ahead.
        Vec3 reachEnd = eye.m_82549_(mc.f_91074_.m_20154_().m_82490_(mc.f_91072_.m_105286_()));
        // The result is the point where the segment enters the core box, or empty if the segment
        // misses it.
        Optional<Vec3> coreHit = WarpedPedestalBlock.getCoreHitBox(raisedPos).m_82371_(eye, reachEnd);
        if (coreHit.isEmpty()) {
            return;
        }
        // 视线先命中了更近的其他目标：放行。
        HitResult aimed = mc.f_91077_;
        // Squared distances are compared, which gives the same order as real distances. A block
        // hit at squared distance 4 beats a core hit at 9, so vanilla handles that click.
        if (aimed != null && aimed.m_6662_() != HitResult.Type.MISS
                && aimed.m_82450_().m_82557_(eye) < coreHit.get().m_82557_(eye)) {
            return;
        }
        // The swing flag keeps the arm animation, and cancelling stops vanilla from also using the
        // held item.
        NetherNetwork.CHANNEL.sendToServer(new CoreClaimRequestPacket(raisedPos));
        event.setSwingHand(true);
        event.setCanceled(true);
    }

    /**
     * 觉醒期间渲染青绿色透视长方体。
     * 不写深度，关闭面剔除（双面可见）。
     * 从神龛核心处出发，随进度飞向右手并缩小。
     */
    @SubscribeEvent
    public static void onRenderAwakenRectangle(RenderLevelStageEvent event) {
        // The event fires once per render stage; filtering to one stage draws the quad once per
        // frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
            return;
        }
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        BlockPos pedestalPos = ClientCoreAwaken.getPedestalPos();
        if (player == null || pedestalPos == null) {
            return;
        }
        long elapsedTicks = ClientCoreAwaken.getElapsedTicks(player.m_9236_().m_46467_());
        // Negative elapsed time and the screen-effect phase draw nothing here.
        if (elapsedTicks < 0 || elapsedTicks >= ClientCoreAwaken.TRAVEL_TICKS) {
            return;
        }

        // Progress scales by 20 ticks, not TRAVEL_TICKS, and is clamped at 1. At elapsed 10 with
        // partial 0.5 it is 0.525, so eased is about 0.276.
        float progress = Mth.m_14036_((elapsedTicks + event.getPartialTick()) / 20.0f,
                0.0f, 1.0f);
        float eased = progress * progress;

        // 二次缓动：起初靠近核心，后段加速飞向右手。
        Vec3 start = new Vec3(pedestalPos.m_123341_() + 0.5d,
                pedestalPos.m_123342_() + 1.4d,
                pedestalPos.m_123343_() + 0.5d);
        Vec3 end = getRightHandPosition(player, event.getCamera(), event.getPartialTick());
        // The centre is a linear blend by the eased factor; at eased 0.5 it sits halfway between
        // core and hand.
        Vec3 center = start.m_165921_(end, eased);

        Vec3 cameraPos = event.getCamera().m_90583_();
        // At eased 0.5, the half width is 0.225 and the half height is 0.24375.
        float halfWidth = Mth.m_14179_(eased, AWAKEN_RECTANGLE_START_HALF_SIZE, AWAKEN_RECTANGLE_END_HALF_WIDTH);
        float halfHeight = Mth.m_14179_(eased, AWAKEN_RECTANGLE_START_HALF_SIZE, AWAKEN_RECTANGLE_END_HALF_HEIGHT);
        // 0.45 × 255 = 114.75, which truncates to 114.
        int alpha = (int) (AWAKEN_RECTANGLE_ALPHA * 255.0f);

        PoseStack poseStack = event.getPoseStack();
        poseStack.m_85836_();
        // The translation is camera-relative, so vertices are emitted near the origin of the view.
        poseStack.m_85837_(center.f_82479_ - cameraPos.f_82479_, center.f_82480_ - cameraPos.f_82480_,
                center.f_82481_ - cameraPos.f_82481_);
        // 始终正对相机。
        poseStack.m_252781_(event.getCamera().m_253121_());

        Matrix4f pose = poseStack.m_85850_().m_252922_();
        // Culling is off because the rotated quad may present either face. With the depth mask
        // off, the quad does not hide translucent geometry drawn after it.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);
        RenderSystem.setShader(GameRenderer::m_172811_);
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        // The four corners lie in the local z = 0 plane, wound left-bottom, left-top, right-top,
        // right-bottom.
        buffer.m_252986_(pose, -halfWidth, -halfHeight, 0.0f).m_6122_(AWAKEN_RED, AWAKEN_GREEN, AWAKEN_BLUE, alpha).m_5752_();
        buffer.m_252986_(pose, -halfWidth, halfHeight, 0.0f).m_6122_(AWAKEN_RED, AWAKEN_GREEN, AWAKEN_BLUE, alpha).m_5752_();
        buffer.m_252986_(pose, halfWidth, halfHeight, 0.0f).m_6122_(AWAKEN_RED, AWAKEN_GREEN, AWAKEN_BLUE, alpha).m_5752_();
        buffer.m_252986_(pose, halfWidth, -halfHeight, 0.0f).m_6122_(AWAKEN_RED, AWAKEN_GREEN, AWAKEN_BLUE, alpha).m_5752_();
        tesselator.m_85914_();
        // State is reset to blend off, cull on and depth writes on, whatever it was before the
        // call.
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        // This pops the entry pushed at 164 so later stages see an unchanged pose stack.
        poseStack.m_85849_();
    }

    /**
     * 觉醒长方体的终点：第一人称取相机右前下方的右手位置；
     * 第三人称锚在身体右侧身旁。
     */
    private static Vec3 getRightHandPosition(LocalPlayer player, Camera camera, float partialTick) {
        // A non-detached camera means first person, where the hand is placed relative to the view.
        if (!camera.m_90594_()) {
            Vector3f lookDir = camera.m_253058_();
            Vector3f upDir = camera.m_253028_();
            Vector3f leftDir = camera.m_252775_();
            // The left vector is negated to get "right". The three scaled offsets are then added
            // to the camera position.
            return camera.m_90583_()
                    .m_82520_(-leftDir.x() * FIRST_PERSON_HAND_RIGHT, -leftDir.y() * FIRST_PERSON_HAND_RIGHT,
                            -leftDir.z() * FIRST_PERSON_HAND_RIGHT)
                    .m_82520_(upDir.x() * FIRST_PERSON_HAND_UP, upDir.y() * FIRST_PERSON_HAND_UP,
                            upDir.z() * FIRST_PERSON_HAND_UP)
                    .m_82520_(lookDir.x() * FIRST_PERSON_HAND_FORWARD, lookDir.y() * FIRST_PERSON_HAND_FORWARD,
                            lookDir.z() * FIRST_PERSON_HAND_FORWARD);
        }
        // Body yaw is blended from previous to current by the partial tick, then converted from
        // degrees to radians.
        float bodyYawRadians = Mth.m_14179_(partialTick, player.f_20884_, player.f_20883_) * ((float) Math.PI / 180.0f);
        double forwardX = -Mth.m_14031_(bodyYawRadians);
        double forwardZ = Mth.m_14089_(bodyYawRadians);
        double rightX = -Mth.m_14089_(bodyYawRadians);
        double rightZ = -Mth.m_14031_(bodyYawRadians);
        // At yaw 0, forward is +Z and right is −X. For a 1.8-tall player the offset is (−0.375,
        // 0.72, 0.2) from the interpolated feet position.
        return player.m_20318_(partialTick)
                .m_82520_(rightX * THIRD_PERSON_HAND_RIGHT + forwardX * THIRD_PERSON_HAND_FORWARD,
                        player.m_20206_() * THIRD_PERSON_HAND_HEIGHT_RATIO,
                        rightZ * THIRD_PERSON_HAND_RIGHT + forwardZ * THIRD_PERSON_HAND_FORWARD);
    }

    /**
     * 觉醒的屏幕空间效果：
     * - 觉醒瞬间的全屏青绿闪光；
     * - 屏幕边缘的青绿光晕，在 30 tick 内逐渐消退。
     */
    @SubscribeEvent
    public static void onRenderAwakenScreenEffect(RenderGuiEvent.Post event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }
        long elapsedTicks = ClientCoreAwaken.getElapsedTicks(player.m_9236_().m_46467_());
        // No upper bound is needed: progress clamps to 1, and the vignette alpha then falls to 0
        // and is skipped.
        if (elapsedTicks < ClientCoreAwaken.TRAVEL_TICKS) {
            return;
        }
        // This counts ticks since the travel phase ended, plus the frame's partial tick.
        float effectElapsed = (elapsedTicks - ClientCoreAwaken.TRAVEL_TICKS) + event.getPartialTick();
        float progress = Mth.m_14036_(effectElapsed / ClientCoreAwaken.SCREEN_EFFECT_TICKS, 0.0f, 1.0f);

        GuiGraphics graphics = event.getGuiGraphics();
        // 觉醒瞬间的全屏闪光，很快淡去。
        float flashAlpha = AWAKEN_RECTANGLE_ALPHA * (1.0f - effectElapsed / AWAKEN_FLASH_TICKS);
        if (flashAlpha > 0.0f) {
            // Alpha goes in the top byte, then red, green and blue, as the GUI fill expects.
            int flashColor = (((int) (flashAlpha * 255.0f)) << 24)
                    | (AWAKEN_RED << 16) | (AWAKEN_GREEN << 8) | AWAKEN_BLUE;
            // The fill spans the whole GUI-scaled screen.
            graphics.m_280509_(0, 0, graphics.m_280182_(), graphics.m_280206_(), flashColor);
        }
        // The vignette fades quadratically. At progress 0.5 its alpha is 0.55 × 0.75 = 0.4125.
        drawAwakenVignette(graphics, AWAKEN_VIGNETTE_PEAK * (1.0f - progress * progress));
    }

    /** 屏幕四边向中心渐隐的同色光晕：四条边上用边缘不透明、向内渐透明的带状填充组成。 */
    private static void drawAwakenVignette(GuiGraphics graphics, float alpha) {
        // Near-zero alpha is skipped so no invisible geometry is submitted.
        if (alpha <= 0.01f) {
            return;
        }
        int w = graphics.m_280182_();
        int h = graphics.m_280206_();
        // Each band reaches 62% inward, so opposite bands overlap across the middle of the screen.
        int bandX = (int) (w * 0.62f);
        int bandY = (int) (h * 0.62f);
        int r = AWAKEN_RED;
        int g = AWAKEN_GREEN;
        int b = AWAKEN_BLUE;
        // The clamp keeps the byte within 0–255 even if alpha exceeds 1.
        int a = Mth.m_14045_((int) (alpha * 255.0f), 0, 255);

        // Taking the GUI pose matrix makes the vertices follow any current GUI transform.
        Matrix4f mat = graphics.m_280168_().m_85850_().m_252922_();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        // With depth testing off, the bands draw over everything already on screen; it is
        // re-enabled afterwards.
        RenderSystem.disableDepthTest();
        RenderSystem.setShader(GameRenderer::m_172811_);
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();
        // Every quad gives its outer-edge vertices full alpha and its inner vertices zero; colour
        // interpolation across the quad produces the gradient.
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        // 顶边带：沿屏幕宽度。
        vignetteVertex(buffer, mat, 0, 0, r, g, b, a);
        vignetteVertex(buffer, mat, 0, bandY, r, g, b, 0);
        vignetteVertex(buffer, mat, w, bandY, r, g, b, 0);
        vignetteVertex(buffer, mat, w, 0, r, g, b, a);
        // 底边带。
        vignetteVertex(buffer, mat, 0, h - bandY, r, g, b, 0);
        vignetteVertex(buffer, mat, 0, h, r, g, b, a);
        vignetteVertex(buffer, mat, w, h, r, g, b, a);
        vignetteVertex(buffer, mat, w, h - bandY, r, g, b, 0);
        // 左/右带。
        vignetteVertex(buffer, mat, 0, 0, r, g, b, a);
        vignetteVertex(buffer, mat, 0, h, r, g, b, a);
        vignetteVertex(buffer, mat, bandX, h, r, g, b, 0);
        vignetteVertex(buffer, mat, bandX, 0, r, g, b, 0);
        vignetteVertex(buffer, mat, w - bandX, 0, r, g, b, 0);
        vignetteVertex(buffer, mat, w - bandX, h, r, g, b, 0);
        vignetteVertex(buffer, mat, w, h, r, g, b, a);
        vignetteVertex(buffer, mat, w, 0, r, g, b, a);
        tesselator.m_85914_();
        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    /**
     * Each call transforms the point by the matrix, sets its colour and ends the vertex.
     */
    private static void vignetteVertex(BufferBuilder buffer, Matrix4f mat, float x, float y, int r, int g, int b, int a) {
        buffer.m_252986_(mat, x, y, 0.0f).m_6122_(r, g, b, a).m_5752_();
    }
}
