/*
 * Poses the warpling model each frame with one of three clips, chosen from the entity's state. A
 * hat-drop clip is timed from the tick it began. A hatless or normal hop is driven by a per-entity
 * clock. The hop time given to a clip is the same value handed to HopFootprints, so footprint
 * particles follow the shown hop. Leaving a state clears the per-entity records the other states
 * use, and all of them are kept in weak maps keyed by entity.
 */
package com.fenberex.nethermod.client.model;

import com.fenberex.nethermod.entity.custom.Warpling;
import com.fenberex.nethermod.particle.ModParticleTypes;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.joml.Vector3f;

public class WarplingModel<T extends Entity> extends HierarchicalModel<T> {

    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("nether_awakened", "warpling"), "main");

    /**
     * Static, so one Vector3f is shared by every WarplingModel instance and passed as the last
     * argument of each m_232319_ call.
     */
    private static final Vector3f ANIMATION_CACHE = new Vector3f();
    /**
     * One unit of limbSwing counts as 120 ms of hop time, and one tick of ageInTicks as 50 ms.
     * advanceHopClock adds whichever is larger.
     */
    private static final float HOP_MS_PER_LIMB_SWING = 120.0f;
    private static final float HOP_MS_PER_TICK = 50.0f;

    private final ModelPart root;
    private final ModelPart sapka;
    /**
     * Weak keys let entries go once an entity is no longer referenced elsewhere. m_6973_ also
     * removes them whenever an entity leaves the state that uses them.
     */
    private final Map<Entity, Float> scaredStarts = new WeakHashMap<>();
    private final Map<Entity, HopClock> hopClocks = new WeakHashMap<>();
    private final HopFootprints footprints = new HopFootprints();

    public WarplingModel(ModelPart root) {
        this.root = root;
        this.sapka = root.m_171324_("root").m_171324_("sapka");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition partRoot = mesh.m_171576_();
        PartDefinition root = partRoot.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0f, 24.0f, 0.0f));
        root.m_171599_("govde", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-4.0f, -9.0f, -4.0f, 8.0f, 9.0f, 8.0f), PartPose.f_171404_);
        root.m_171599_("sapka", CubeListBuilder.m_171558_().m_171514_(0, 20)
                .m_171481_(-6.0f, -3.0f, -6.0f, 12.0f, 3.0f, 12.0f), PartPose.m_171419_(0.0f, -9.0f, 0.0f));
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Runs on every part before any clip is applied. sapka.f_104207_ is reset to true each
        // frame, and only the hat-dropped branch sets it false.
        root.m_171331_().forEach(ModelPart::m_233569_);
        sapka.f_104207_ = true;
        long hopTime;
        // Checked before the dropped branch, so a carrier reporting both dropping and dropped
        // plays the drop clip.
        if (entity instanceof Warpling warpling && warpling.isCarrier() && warpling.isHatDropping()) {
            hopClocks.remove(entity);
            footprints.stop(entity);
            // The first frame in this state records ageInTicks as the start, and a later smaller
            // ageInTicks restarts from that value. E.g. a start of 100 and ageInTicks of 104.5
            // give 225 ms.
            float start = scaredStarts.computeIfAbsent(entity, ignored -> ageInTicks);
            if (ageInTicks < start) {
                start = ageInTicks;
                scaredStarts.put(entity, start);
            }
            long elapsedMs = (long) ((ageInTicks - start) * HOP_MS_PER_TICK);
            KeyframeAnimations.m_232319_(this, WarplingAnimations.SCARED_HAT_DROP, elapsedMs, 1.0f, ANIMATION_CACHE);
        } else if (entity instanceof Warpling warpling && warpling.isCarrier() && warpling.isHatDropped()) {
            scaredStarts.remove(entity);
            sapka.f_104207_ = false;
            if (warpling.isNavigating() || warpling.isFriendlyHopping()) {
                hopTime = advanceHopClock(entity, limbSwing, ageInTicks);
                KeyframeAnimations.m_232319_(this, WarplingAnimations.HOP_HATLESS, hopTime, 1.0f, ANIMATION_CACHE);
                footprints.track(entity, WarplingAnimations.HOP_HATLESS, hopTime,
                        ModParticleTypes.WARPLING_FOOTPRINT.get());
            } else {
                hopClocks.remove(entity);
                footprints.stop(entity);
            }
        } else {
            scaredStarts.remove(entity);
            if (entity instanceof Warpling warpling && (warpling.isNavigating() || warpling.isFriendlyHopping())) {
                hopTime = advanceHopClock(entity, limbSwing, ageInTicks);
                KeyframeAnimations.m_232319_(this, WarplingAnimations.HOP, hopTime, 1.0f, ANIMATION_CACHE);
                footprints.track(entity, WarplingAnimations.HOP, hopTime,
                        ModParticleTypes.WARPLING_FOOTPRINT.get());
            } else {
                hopClocks.remove(entity);
                footprints.stop(entity);
            }
        }
    }

    /**
     * Returns hop time in ms that never decreases, which keeps HopFootprints from seeing a
     * backwards count. Each call adds the larger of the increases in limbSwing and ageInTicks
     * since the last call, with negative increases clamped to 0. A new clock takes the current
     * values as its baselines, so its first call returns 0. E.g. limbSwing +0.5 (60 ms) and
     * ageInTicks +1 (50 ms) add 60 ms.
     */
    private long advanceHopClock(Entity entity, float limbSwing, float ageInTicks) {
        HopClock clock = hopClocks.get(entity);
        if (clock == null) {
            clock = new HopClock();
            clock.lastLimbSwing = limbSwing;
            clock.lastAgeInTicks = ageInTicks;
            hopClocks.put(entity, clock);
        }
        float walkedMs = Math.max(limbSwing - clock.lastLimbSwing, 0.0f) * HOP_MS_PER_LIMB_SWING;
        float agedMs = Math.max(ageInTicks - clock.lastAgeInTicks, 0.0f) * HOP_MS_PER_TICK;
        clock.timeMs += Math.max(walkedMs, agedMs);
        clock.lastLimbSwing = limbSwing;
        clock.lastAgeInTicks = ageInTicks;
        return (long) clock.timeMs;
    }

    /**
     * Per-entity hop time, plus the limbSwing and ageInTicks from the last call, which the next
     * call needs for its deltas.
     */
    private static class HopClock {
        private float timeMs;
        private float lastLimbSwing;
        private float lastAgeInTicks;
    }
}
