// Plain stand-in for Minecraft 1.20.1 (see README): the player model (the humanoid parts).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * Minecraft's player model also has sleeves, jacket, pants and slim arms.
 */
public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public PlayerModel(ModelPart root) {
        super(root);
    }
}
