/*
 * Renders the warpling trader as a plain mob, using its own model class and a texture kept beside
 * the other warpling textures.
 */
package com.fenberex.nethermod.client.renderer;

import com.fenberex.nethermod.client.model.WarplingTraderModel;
import com.fenberex.nethermod.entity.custom.WarplingTrader;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class WarplingTraderRenderer extends MobRenderer<WarplingTrader, WarplingTraderModel<WarplingTrader>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("nether_awakened", "textures/entity/warpling/warpling_trader.png");

    public WarplingTraderRenderer(EntityRendererProvider.Context context) {
        // The model is baked from its layer location, and the shadow radius is 0.25; no layers are
        // added on top.
        super(context, new WarplingTraderModel<>(context.m_174023_(WarplingTraderModel.LAYER_LOCATION)), 0.25f);
    }

    @Override
    public ResourceLocation m_5478_(WarplingTrader entity) {
        // The texture never changes with the entity's state.
        return TEXTURE;
    }
}
