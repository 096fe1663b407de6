/*
 * Renders the warplinger as a plain mob with its own model and one fixed texture, and with no
 * extra layers.
 */
package com.fenberex.nethermod.client.renderer;

import com.fenberex.nethermod.client.model.WarplingerModel;
import com.fenberex.nethermod.entity.custom.Warplinger;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class WarplingerRenderer extends MobRenderer<Warplinger, WarplingerModel<Warplinger>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("nether_awakened", "textures/entity/warpling/warplinger.png");

    public WarplingerRenderer(EntityRendererProvider.Context context) {
        // The model is baked from its layer location, with a 0.25 shadow radius and nothing else
        // added.
        super(context, new WarplingerModel<>(context.m_174023_(WarplingerModel.LAYER_LOCATION)), 0.25f);
    }

    @Override
    public ResourceLocation m_5478_(Warplinger entity) {
        // All warplingers share this one texture.
        return TEXTURE;
    }
}
