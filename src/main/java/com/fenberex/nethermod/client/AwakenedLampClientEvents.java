/*
 * Draws a fading full-screen tint over the GUI on each frame while ClientLampRevive reports a
 * running revive, and resets that state on logout. The handler reads elapsed ticks from
 * ClientLampRevive every frame, so the flash timing lives there.
 */
package com.fenberex.nethermod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 复活灯客户端事件处理（复活闪屏与登出清理）。
 */
@Mod.EventBusSubscriber(modid = "nether_awakened", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class AwakenedLampClientEvents {

    /**
     * Tint channels that fill the low 24 bits of the ARGB colour; the peak alpha is scaled to
     * 0–255 when drawing.
     */
    private static final int FLASH_RED = 0x78;
    private static final int FLASH_GREEN = 0x3C;
    private static final int FLASH_BLUE = 0xAA;
    private static final float FLASH_PEAK_ALPHA = 0.6f;

    @SubscribeEvent
    public static void onClientLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clearing here keeps revive state from one connection from being read after reconnecting.
        ClientLampRevive.clear();
    }

    @SubscribeEvent
    public static void onRenderReviveFlash(RenderGuiEvent.Post event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }
        long currentTime = player.m_9236_().m_46467_();
        long elapsed = ClientLampRevive.getElapsedTicks(currentTime);
        // A negative value means no revive flash is running.
        if (elapsed < 0) {
            return;
        }
        // 闪屏持续 24 tick，透明度线性衰减
        float animationProgress = (elapsed + event.getPartialTick()) / ClientLampRevive.FLASH_TICKS;
        // Adding the partial tick smooths the fade between ticks; once elapsed reaches
        // FLASH_TICKS, progress is zero or below and nothing is drawn.
        float reviveProgress = 1f - animationProgress;
        if (reviveProgress <= 0f) {
            return;
        }
        GuiGraphics guiGraphics = event.getGuiGraphics();
        int alpha = (int) (FLASH_PEAK_ALPHA * reviveProgress * 255f);
        // At full progress alpha is (int)(0.6*255)=153, giving 0x99783CAA; at half progress alpha
        // is 76.
        int color = (alpha << 24) | (FLASH_RED << 16) | (FLASH_GREEN << 8) | FLASH_BLUE;
        int screenWidth = guiGraphics.m_280182_();
        int screenHeight = guiGraphics.m_280206_();
        guiGraphics.m_280509_(0, 0, screenWidth, screenHeight, color);
    }
}
