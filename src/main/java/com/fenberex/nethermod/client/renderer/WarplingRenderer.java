/*
 * Renders the warpling as a plain mob with one fixed texture and no extra layers.
 */
package com.fenberex.nethermod.client.renderer;

import com.fenberex.nethermod.client.model.WarplingModel;
import com.fenberex.nethermod.entity.custom.Warpling;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class WarplingRenderer extends MobRenderer<Warpling, WarplingModel<Warpling>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("nether_awakened", "textures/entity/warpling/warpling.png");

    public WarplingRenderer(EntityRendererProvider.Context context) {
        // The model comes from its baked layer, and 0.25 is the shadow radius; no render layers
        // are added.
        super(context, new WarplingModel<>(context.m_174023_(WarplingModel.LAYER_LOCATION)), 0.25f);
    }

    @Override
    public ResourceLocation m_5478_(Warpling entity) {
        // Every warpling gets this same texture, whatever its state.
        return TEXTURE;
    }
}
