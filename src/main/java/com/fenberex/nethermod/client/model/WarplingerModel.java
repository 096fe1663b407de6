/*
 * Builds the Warplinger's model and animates it each frame, adding a sleep cycle to the same
 * hop-and-footprint logic the trader model uses. createBodyLayer makes a detailed body with a
 * child part, a top part, and three identical Uyku_Z parts, which the constructor looks up by
 * name. Each frame, m_6973_ reads the sleep phase. A non-zero phase plays LIE_DOWN, SLEEP or
 * WAKE_UP, timed from the frame that phase was first seen (tracked per entity in two weak maps),
 * and stops footprints. Phase 0 clears that tracking and falls back to the navigation-driven HOP.
 */
package com.fenberex.nethermod.client.model;

import com.fenberex.nethermod.entity.custom.Warplinger;
import com.fenberex.nethermod.particle.ModParticleTypes;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.animation.AnimationDefinition;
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

public class WarplingerModel<T extends Entity> extends HierarchicalModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("nether_awakened", "warplinger"), "main");

    /**
     * Static scratch vector shared by every keyframe call across all instances of this model.
     */
    private static final Vector3f ANIMATION_CACHE = new Vector3f();

    private final ModelPart root;
    /**
     * Fetched once in the constructor. Their visibility flag is rewritten on every frame from the
     * sleep phase.
     */
    private final ModelPart zzz1;
    private final ModelPart zzz2;
    private final ModelPart zzz3;

    /**
     * The phase seen on an entity's last frame. Weak keys let an entry go once nothing else holds
     * the entity. Each model instance keeps its own maps.
     */
    private final Map<Entity, Integer> lastPhase = new WeakHashMap<>();
    /**
     * The ageInTicks at which the phase in lastPhase began. It is written and removed together
     * with that entry.
     */
    private final Map<Entity, Float> phaseStart = new WeakHashMap<>();
    private final HopFootprints footprints = new HopFootprints();

    public WarplingerModel(ModelPart root) {
        this.root = root;
        // The given part is the mesh root, whose child named root holds the three sleep parts.
        // These names must match createBodyLayer exactly for the lookups to succeed.
        ModelPart bone = root.m_171324_("root");
        this.zzz1 = bone.m_171324_("Uyku_Z_1");
        this.zzz2 = bone.m_171324_("Uyku_Z_2");
        this.zzz3 = bone.m_171324_("Uyku_Z_3");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // The 24 single-unit cubes all reuse texture offset (0, 64). Those at x 3.35 and -4.35,
        // and at z 3.35, stick 0.35 units out past the 8-unit body.
        PartDefinition govde = root.m_171599_("govde", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171481_(-4.0F, -9.0F, -4.0F, 8.0F, 9.0F, 8.0F)
                .m_171514_(0, 64).m_171481_(3.35F, -4.0F, -3.8F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(3.35F, -4.0F, -2.8F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(3.35F, -4.0F, -1.8F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(3.35F, -5.0F, -0.8F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(3.35F, -5.0F, 0.2F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(3.35F, -5.0F, 1.2F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(3.35F, -6.0F, 2.2F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(3.35F, -6.0F, 3.2F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(-4.0F, -6.0F, 3.35F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(-3.0F, -6.0F, 3.35F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(-2.0F, -6.0F, 3.35F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(-1.0F, -5.0F, 3.35F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(0.0F, -5.0F, 3.35F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(1.0F, -5.0F, 3.35F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(2.0F, -4.0F, 3.35F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(3.0F, -4.0F, 3.35F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(-4.35F, -2.0F, -3.8F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(-4.35F, -2.0F, -2.8F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(-4.35F, -2.0F, -1.8F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(-4.35F, -3.0F, -0.8F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(-4.35F, -3.0F, 0.2F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(-4.35F, -3.0F, 1.2F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(-4.35F, -4.0F, 2.2F, 1.0F, 1.0F, 1.0F)
                .m_171514_(0, 64).m_171481_(-4.35F, -4.0F, 3.2F, 1.0F, 1.0F, 1.0F)
                .m_171514_(5, 64).m_171481_(-5.0F, -5.0F, 0.0F, 1.0F, 2.0F, 1.0F)
                .m_171514_(10, 64).m_171481_(-6.0F, -6.0F, -1.0F, 3.0F, 1.0F, 3.0F)
                .m_171514_(5, 64).m_171481_(4.0F, -7.0F, 1.0F, 1.0F, 2.0F, 1.0F)
                .m_171514_(10, 64).m_171481_(3.0F, -8.0F, 0.0F, 3.0F, 1.0F, 3.0F)
                .m_171514_(23, 64).m_171481_(-5.0F, -2.0F, -2.0F, 1.0F, 1.0F, 2.0F)
                .m_171514_(30, 64).m_171481_(1.0F, -5.0F, 4.0F, 2.0F, 1.0F, 1.0F),
                PartPose.f_171404_);

        // Added under govde rather than root, so any pose applied to govde also moves this part.
        govde.m_171599_("uyku_goz_kapaklari", CubeListBuilder.m_171558_()
                .m_171514_(112, 112).m_171481_(-3.0F, -7.0F, -3.98F, 2.0F, 2.0F, 1.0F)
                .m_171514_(112, 112).m_171481_(1.0F, -7.0F, -3.98F, 2.0F, 2.0F, 1.0F),
                PartPose.f_171404_);

        root.m_171599_("sapka", CubeListBuilder.m_171558_()
                .m_171514_(0, 20).m_171481_(-6.0F, -12.0F, -6.0F, 12.0F, 3.0F, 12.0F),
                PartPose.f_171404_);

        // The three parts have identical cubes and the zero pose, so they overlap exactly unless
        // something moves them individually.
        root.m_171599_("Uyku_Z_1", CubeListBuilder.m_171558_()
                .m_171514_(120, 120).m_171481_(-2.0F, -5.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(-1.0F, -5.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(0.0F, -5.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(1.0F, -5.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(0.0F, -4.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(-1.0F, -3.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(-2.0F, -2.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(-1.0F, -2.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(0.0F, -2.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(1.0F, -2.5F, 0.0F, 1.0F, 1.0F, 1.0F),
                PartPose.f_171404_);

        root.m_171599_("Uyku_Z_2", CubeListBuilder.m_171558_()
                .m_171514_(120, 120).m_171481_(-2.0F, -5.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(-1.0F, -5.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(0.0F, -5.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(1.0F, -5.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(0.0F, -4.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(-1.0F, -3.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(-2.0F, -2.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(-1.0F, -2.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(0.0F, -2.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(1.0F, -2.5F, 0.0F, 1.0F, 1.0F, 1.0F),
                PartPose.f_171404_);

        root.m_171599_("Uyku_Z_3", CubeListBuilder.m_171558_()
                .m_171514_(120, 120).m_171481_(-2.0F, -5.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(-1.0F, -5.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(0.0F, -5.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(1.0F, -5.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(0.0F, -4.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(-1.0F, -3.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(-2.0F, -2.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(-1.0F, -2.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(0.0F, -2.5F, 0.0F, 1.0F, 1.0F, 1.0F)
                .m_171514_(120, 120).m_171481_(1.0F, -2.5F, 0.0F, 1.0F, 1.0F, 1.0F),
                PartPose.f_171404_);

        // The texture offsets above, up to (120, 120), are measured against this 128 by 128 size.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Parts are reset before any keyframes are added, because those keyframes offset the
        // current pose rather than replace it.
        this.root.m_171331_().forEach(ModelPart::m_233569_);

        // Anything that is not a Warplinger counts as phase 0 and takes the hop path below.
        int phase = (entity instanceof Warplinger warplinger) ? warplinger.getSleepPhase() : 0;
        boolean showZ = phase == 2;
        // These flags are written on every call, so the parts switch back as soon as the phase
        // moves away from 2.
        this.zzz1.f_104207_ = showZ;
        this.zzz2.f_104207_ = showZ;
        this.zzz3.f_104207_ = showZ;

        // Any non-zero phase plays its animation timed from the tick the phase began
        if (phase != 0) {
            Integer last = lastPhase.get(entity);
            // A new start is stored when the entity has no entry or its phase changed. For
            // example, a switch from 1 to 2 at ageInTicks 200 makes SLEEP play from time 0 at that
            // tick.
            if (last == null || last != phase) {
                lastPhase.put(entity, phase);
                phaseStart.put(entity, ageInTicks);
            }
            // After the step above the entry is always present. The default would give an elapsed
            // time of 0.
            float start = phaseStart.getOrDefault(entity, ageInTicks);
            // Each tick counts as 50 ms. For example, ageInTicks 130.4 with start 100 gives 30.4 *
            // 50 = 1520 ms.
            long elapsedMs = (long) ((ageInTicks - start) * 50f);
            AnimationDefinition def;
            // Phase 1 gets LIE_DOWN and phase 2 gets SLEEP. Every other non-zero value, such as 3
            // or a negative phase, gets WAKE_UP.
            if (phase == 1) def = WarplingerAnimations.LIE_DOWN;
            else if (phase == 2) def = WarplingerAnimations.SLEEP;
            else def = WarplingerAnimations.WAKE_UP;
            KeyframeAnimations.m_232319_(this, def, elapsedMs, 1f, ANIMATION_CACHE);
            // Returning here keeps hop keyframes out of any sleep phase. The footprint helper is
            // stopped on every frame while the phase is non-zero.
            footprints.stop(entity);
            return;
        }

        // Clearing on phase 0 makes the next non-zero phase start from 0 again. For example,
        // phases 1, then 0, then 1 replay LIE_DOWN from its beginning instead of resuming it.
        lastPhase.remove(entity);
        phaseStart.remove(entity);

        if (entity instanceof Warplinger warplinger && warplinger.isNavigating()) {
            // Same scaling as the trader model: limbSwing times 120, truncated. For example,
            // limbSwing 3.7 gives time 444.
            long hopTime = (long) (limbSwing * 120);
            KeyframeAnimations.m_232319_(this, WarplingerAnimations.HOP, hopTime, 1f, ANIMATION_CACHE);
            footprints.track(entity, WarplingerAnimations.HOP, hopTime,
                    ModParticleTypes.WARPLING_FOOTPRINT.get());
        } else {
            // Reached by non-Warplingers and by awake Warplingers that are not navigating.
            footprints.stop(entity);
        }
    }
}
