// Plain stand-in for Minecraft 1.20.1 (see README): renders a frame: the level, then the GUI events.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    public int guiWidth = 427, guiHeight = 240;
    /** The GUI of the last frame. */
    public GuiGraphics gui;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public static ShaderInstance m_172811_() {
        return POSITION_COLOR;
    }

    /** Sets the block under the crosshair within reach as the hit result. */
    public void m_109087_(float partialTick) {
        Vec3 eye = minecraft.f_91074_.m_146892_();
        Vec3 end = eye.m_82549_(minecraft.f_91074_.m_20154_().m_82490_(minecraft.f_91072_.m_105286_()));
        // Blocks only; Minecraft also picks entities within reach.
        minecraft.f_91077_ = minecraft.f_91073_.m_45547_(new ClipContext(eye, end, ClipContext.Block.OUTLINE,
                ClipContext.Fluid.NONE, minecraft.f_91074_));
    }

    /** Places the camera on the player, picks, draws the level, then posts the health overlay and GUI events. */
    public void render(float partialTick) {
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) {
            return;
        }
        mainCamera.m_90575_(minecraft.f_91073_, minecraft.f_91074_, !minecraft.f_91066_.m_92176_().m_90612_(),
                minecraft.f_91066_.m_92176_().m_90613_(), partialTick);
        m_109087_(partialTick);
        minecraft.levelRenderer.renderLevel(new PoseStack(), partialTick, mainCamera);
        gui = new GuiGraphics(guiWidth, guiHeight);
        // Only the health overlay; Forge posts Pre and Post for each overlay.
        if (!MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(gui, VanillaGuiOverlay.PLAYER_HEALTH.type()))) {
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(gui, VanillaGuiOverlay.PLAYER_HEALTH.type()));
        }
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(gui, partialTick));
    }
}
