// Plain stand-in for Minecraft 1.20.1 (see README): draws worn armour over the model, with the texture Forge asks the item for.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public class HumanoidArmorLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private static final EquipmentSlot[] ARMOUR = {EquipmentSlot.CHEST, EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.HEAD};

    public HumanoidArmorLayer(RenderLayerParent<T, M> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffers, int packedLight, T entity, float limbSwing,
                        float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        for (EquipmentSlot slot : ARMOUR) {
            ItemStack stack = entity.m_6844_(slot);
            if (stack.m_41720_() instanceof ArmorItem armour && armour.m_40402_() == slot) {
                // Forge: the item's own texture, else the material's layer (leggings use layer 2).
                String texture = armour.getArmorTexture(stack, entity, slot, null);
                if (texture == null) {
                    texture = "minecraft:textures/models/armor/" + armour.m_40401_().m_6082_() + "_layer_" + (slot == EquipmentSlot.LEGS ? 2 : 1) + ".png";
                }
                // Each worn piece redraws the whole parent model; the real layer uses separate
                // inner and outer armour models that show only the slot's parts, and adds dye
                // colour, trims and glint.
                m_117386_().m_7695_(poseStack, buffers.m_6299_(RenderType.m_110431_(new ResourceLocation(texture))), packedLight,
                        OverlayTexture.f_118083_, 1, 1, 1, 1);
            }
        }
    }
}
