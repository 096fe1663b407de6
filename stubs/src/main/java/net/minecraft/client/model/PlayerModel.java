// Plain stand-in for Minecraft 1.20.1 (see README): the player model.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
}
