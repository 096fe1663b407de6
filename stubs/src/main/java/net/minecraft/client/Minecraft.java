// Plain stand-in for Minecraft 1.20.1 (see README): the client; the loader or a test sets its level and player.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public class Minecraft {
    private static Minecraft instance;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode(this);
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    /** The server this client plays on, in the same process; set by the start. */
    public MinecraftServer singleplayerServer;
    public HitResult f_91077_;
    public boolean paused;
    public final EntityModelSet entityModels = new EntityModelSet();
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final SoundManager soundManager = new SoundManager();
    public final ItemRenderer itemRenderer = new ItemRenderer();
    public final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    public final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    public final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    public final GameRenderer gameRenderer = new GameRenderer(this);
    public final LevelRenderer levelRenderer = new LevelRenderer(this);

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /**
     * The stand-in's resource load, after FMLClientSetupEvent: posts the particle, layer-definition and renderer
     * registration events on the mod bus, makes the renderers from the registered providers and posts AddLayers.
     */
    public void loadResources(IEventBus modBus) {
        modBus.post(new RegisterParticleProvidersEvent(particleEngine));
        entityModels.roots.put(PlayerRenderer.PLAYER, LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0), 64, 64));
        // The slim player layer shares the wide layer's definition, unlike Minecraft, which gives
        // the slim one narrower arms.
        entityModels.roots.put(PlayerRenderer.PLAYER_SLIM, entityModels.roots.get(PlayerRenderer.PLAYER));
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(entityModels));
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(entityModels, blockRenderer);
        entityRenderDispatcher.renderers = EntityRenderers.m_174049_(context);
        entityRenderDispatcher.playerRenderers = EntityRenderers.m_174051_(context);
        blockEntityRenderDispatcher.renderers = BlockEntityRenderers.m_173598_(new BlockEntityRendererProvider.Context());
        modBus.post(new EntityRenderersEvent.AddLayers(entityRenderDispatcher.playerRenderers));
    }

    /** One client tick: ClientTickEvent START, pick, the level and its entities, particles and sounds, ClientTickEvent END. */
    public void m_91398_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (!paused) {
            if (f_91073_ != null && f_91074_ != null) {
                gameRenderer.m_109087_(1);
            }
            if (f_91073_ != null) {
                f_91073_.tick();
            }
            particleEngine.m_107388_();
        }
        soundManager.m_120389_(paused);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * The use key: posts InteractionKeyMappingTriggered for each hand; a cancelled one swings the hand if asked and
     * ends the use. Returns whether a listener took the use (the vanilla use itself runs on the server side's paths).
     */
    public boolean m_91277_() {
        for (InteractionHand hand : InteractionHand.values()) {
            InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(f_91066_.f_92095_, hand);
            if (MinecraftForge.EVENT_BUS.post(event)) {
                if (event.shouldSwingHand()) {
                    f_91074_.m_6674_(hand);
                }
                return true;
            }
        }
        return false;
    }

    /** Leaving the world: posts ClientPlayerNetworkEvent.LoggingOut and drops the level and player. */
    public void m_91399_() {
        if (f_91074_ != null) {
            MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        }
        f_91073_ = null;
        f_91074_ = null;
        particleEngine.particles.clear();
    }

    public boolean m_91104_() {
        return paused;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }
}
