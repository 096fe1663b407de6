// Plain stand-in for Minecraft 1.20.1 (see README): a humanoid model.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
}
