// Plain stand-in for Minecraft 1.20.1 (see README): the model layers, baked on request.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    public final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    public ModelPart m_171103_(ModelLayerLocation location) {
        LayerDefinition layer = roots.get(location);
        if (layer == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        return layer.m_171564_();
    }
}
