/*
 * Builds the WarplingTrader's model and poses it each frame. createBodyLayer makes a body cube and
 * a multi-cube govde/sapka pair under a part placed at (0, 24, 0). m_6973_ plays the HOP keyframes
 * while the trader reports it is navigating, and passes the same time to a HopFootprints helper.
 * Otherwise it tells that helper to stop.
 */
package com.fenberex.nethermod.client.model;

import com.fenberex.nethermod.entity.custom.WarplingTrader;
import com.fenberex.nethermod.particle.ModParticleTypes;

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

public class WarplingTraderModel<T extends Entity> extends HierarchicalModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("nether_awakened", "warpling_trader"), "main");

    /**
     * Scratch vector passed to every keyframe call. Because it is static, all instances of this
     * model share it instead of allocating one per frame.
     */
    private static final Vector3f ANIMATION_CACHE = new Vector3f();

    /**
     * Held per model instance, not per entity. Each call hands it the entity being posed, either
     * with hop data or as a stop.
     */
    private final HopFootprints footprints = new HopFootprints();

    private final ModelPart root;

    public WarplingTraderModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        root.m_171599_("govde", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-4.0F, -9.0F, -4.0F, 8.0F, 9.0F, 8.0F),
                PartPose.f_171404_);

        // Each texture offset applies to the cubes added after it, up to the next offset. So the
        // four 2x1x2 corner cubes all sample (25, 82), and the two cube pairs share (34, 82) and
        // (39, 82).
        root.m_171599_("sapka", CubeListBuilder.m_171558_()
                .m_171514_(0, 20)
                .m_171481_(-6.0F, -12.0F, -6.0F, 12.0F, 3.0F, 12.0F)
                .m_171514_(0, 64)
                .m_171481_(-8.0F, -10.0F, -8.0F, 16.0F, 1.0F, 16.0F)
                .m_171514_(65, 64)
                .m_171481_(-5.0F, -14.0F, -5.0F, 10.0F, 2.0F, 10.0F)
                .m_171514_(0, 82)
                .m_171481_(-3.0F, -15.0F, -3.0F, 6.0F, 1.0F, 6.0F)
                .m_171514_(25, 82)
                .m_171481_(-8.0F, -11.0F, -8.0F, 2.0F, 1.0F, 2.0F)
                .m_171514_(25, 82)
                .m_171481_(6.0F, -11.0F, -8.0F, 2.0F, 1.0F, 2.0F)
                .m_171514_(25, 82)
                .m_171481_(-8.0F, -11.0F, 6.0F, 2.0F, 1.0F, 2.0F)
                .m_171514_(25, 82)
                .m_171481_(6.0F, -11.0F, 6.0F, 2.0F, 1.0F, 2.0F)
                .m_171514_(34, 82)
                .m_171481_(-4.0F, -16.0F, 1.0F, 1.0F, 2.0F, 1.0F)
                .m_171514_(39, 82)
                .m_171481_(-5.0F, -17.0F, 0.0F, 3.0F, 1.0F, 3.0F)
                .m_171514_(34, 82)
                .m_171481_(3.0F, -16.0F, 2.0F, 1.0F, 2.0F, 1.0F)
                .m_171514_(39, 82)
                .m_171481_(2.0F, -17.0F, 1.0F, 3.0F, 1.0F, 3.0F),
                PartPose.f_171404_);

        // The texture offsets above, such as (65, 64), are measured against this 128 by 128 size.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Every part is returned to its starting pose first. Keyframe offsets add onto the current
        // pose, so without this reset, offsets from earlier frames would build up.
        this.root.m_171331_().forEach(ModelPart::m_233569_);

        if (entity instanceof WarplingTrader trader && trader.isNavigating()) {
            // limbSwing is scaled by 120 and truncated, so the hop follows limbSwing rather than
            // ageInTicks. For example, limbSwing 2.5 gives time 300.
            long hopTime = (long) (limbSwing * 120);
            KeyframeAnimations.m_232319_(this, WarplingTraderAnimations.HOP, hopTime, 1f, ANIMATION_CACHE);
            footprints.track(entity, WarplingTraderAnimations.HOP, hopTime,
                    ModParticleTypes.WARPLING_FOOTPRINT.get());
        } else {
            // Entities that are not traders, and idle traders, reach this branch, so the helper
            // gets a stop on every such frame.
            footprints.stop(entity);
        }
    }
}
