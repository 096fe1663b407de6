package com.fenberex.nethermod.client.model;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * Tall, thin humanoid. WarpedmanRenderer sets carrying and creepy before each frame, since one
 * model serves every warpedman.
 */
public class WarpedmanModel<T extends LivingEntity> extends HumanoidModel<T> {

    /**
     * createBodyLayer's definition must be registered under this same location for the
     * constructor's root to match.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("nether_awakened", "warpedman"), "main");

    /** Arms held out in front while a block is carried. */
    public boolean carrying;
    /** Head raised and jaw (hat) dropped while angry. */
    public boolean creepy;

    public WarpedmanModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // The limbs are 30 long, so the body and head sit 14 above the usual humanoid heights.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-4.0f, -8.0f, -4.0f, 8.0f, 8.0f, 8.0f), PartPose.m_171419_(0.0f, -14.0f, 0.0f));
        // The hat has the head's size and pivot and sits 16 rows below it on the texture.
        root.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(0, 16)
                .m_171481_(-4.0f, -8.0f, -4.0f, 8.0f, 8.0f, 8.0f), PartPose.m_171419_(0.0f, -14.0f, 0.0f));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(32, 16)
                .m_171481_(-4.0f, 0.0f, -2.0f, 8.0f, 12.0f, 4.0f), PartPose.m_171419_(0.0f, -14.0f, 0.0f));
        // All four limbs share texture offset 56,0, a strip 8 wide and 32 tall.
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(56, 0)
                .m_171481_(-1.0f, -2.0f, -1.0f, 2.0f, 30.0f, 2.0f), PartPose.m_171419_(-5.0f, -12.0f, 0.0f));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(56, 0)
                .m_171481_(-1.0f, -2.0f, -1.0f, 2.0f, 30.0f, 2.0f), PartPose.m_171419_(5.0f, -12.0f, 0.0f));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(56, 0)
                .m_171481_(-1.0f, 0.0f, -1.0f, 2.0f, 30.0f, 2.0f), PartPose.m_171419_(-2.0f, -2.0f, 0.0f));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(56, 0)
                .m_171481_(-1.0f, 0.0f, -1.0f, 2.0f, 30.0f, 2.0f), PartPose.m_171419_(2.0f, -2.0f, 0.0f));
        // The offsets fit 64 by 32. The body at 32,16 spans 24 by 16 to 56,32, and the limbs at
        // 56,0 span 8 by 32 to 64,32.
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The humanoid pose is set first and everything below adjusts it, so this call must stay
        // at the top.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // The long limbs swing at half the humanoid amplitude.
        this.f_102811_.f_104203_ *= 0.5f;
        this.f_102812_.f_104203_ *= 0.5f;
        this.f_102813_.f_104203_ *= 0.5f;
        this.f_102814_.f_104203_ *= 0.5f;
        if (carrying) {
            // Carrying replaces the halved swing with arms raised at a fixed -0.5 rad pitch,
            // angled 0.05 rad apart.
            this.f_102811_.f_104203_ = -0.5f;
            this.f_102812_.f_104203_ = -0.5f;
            this.f_102811_.f_104205_ = 0.05f;
            this.f_102812_.f_104205_ = -0.05f;
        }
        // When angry the head rises 5 units, from -14 to -19.
        this.f_102808_.f_104201_ = creepy ? -19.0f : -14.0f;
        // The hat copies every part of the head's pose except its height.
        this.f_102809_.f_104200_ = this.f_102808_.f_104200_;
        this.f_102809_.f_104202_ = this.f_102808_.f_104202_;
        this.f_102809_.f_104203_ = this.f_102808_.f_104203_;
        this.f_102809_.f_104204_ = this.f_102808_.f_104204_;
        this.f_102809_.f_104205_ = this.f_102808_.f_104205_;
        // The hat is the jaw: it stays at the head's rest height, so raising the head opens it.
        this.f_102809_.f_104201_ = -14.0f;
    }
}
