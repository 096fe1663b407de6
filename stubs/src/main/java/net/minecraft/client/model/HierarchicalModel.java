// Plain stand-in for Minecraft 1.20.1 (see README): a model with one root part.
package net.minecraft.client.model;

import java.util.Optional;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public abstract class HierarchicalModel<E extends Entity> extends EntityModel<E> {
    public abstract ModelPart m_142109_();

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                        float r, float g, float b, float a) {
        m_142109_().m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
    }

    /** The part with this name anywhere under the root ("root" itself when asked for it). */
    public Optional<ModelPart> m_233393_(String name) {
        // A child named root wins here; Minecraft always gives the root itself.
        return name.equals("root") && !m_142109_().m_233562_("root") ? Optional.of(m_142109_())
                : m_142109_().m_171331_().filter(p -> p.m_233562_(name)).findFirst().map(p -> p.m_171324_(name));
    }
}
