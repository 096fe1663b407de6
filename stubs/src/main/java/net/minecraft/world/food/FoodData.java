// Plain stand-in for Minecraft 1.20.1 (see README): a player's hunger.
package net.minecraft.world.food;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;
    private int tickTimer;

    public void m_38707_(int nutrition, float saturationModifier) {
        foodLevel = Math.min(foodLevel + nutrition, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, foodLevel);
    }

    /** Spends exhaustion, heals a well-fed hurt player and starves a hungry one every 80 ticks. */
    public void m_38710_(Player player) {
        if (exhaustionLevel > 4.0F) {
            exhaustionLevel -= 4.0F;
            if (saturationLevel > 0.0F) {
                saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
            } else {
                foodLevel = Math.max(foodLevel - 1, 0);
            }
        }
        boolean regen = player.m_9236_().m_46469_().m_46207_(GameRules.f_46139_);
        // Minecraft's faster healing every 10 ticks, when food is full and saturation remains, is
        // left out here.
        if (regen && foodLevel >= 18 && player.m_21223_() > 0 && player.m_21223_() < player.m_21233_()) {
            if (++tickTimer >= 80) {
                player.m_5634_(1.0F);
                m_38703_(6.0F);
                tickTimer = 0;
            }
        } else if (foodLevel <= 0) {
            if (++tickTimer >= 80) {
                // Starving always stops at 1 health here; Minecraft stops at 10 on easy and
                // peaceful, and not at all on hard.
                if (player.m_21223_() > 1.0F) {
                    player.m_6469_(player.m_269291_().m_269264_(), 1.0F);
                }
                tickTimer = 0;
            }
        } else {
            tickTimer = 0;
        }
    }

    public int m_38702_() {
        return foodLevel;
    }

    public float m_38722_() {
        return saturationLevel;
    }

    public boolean m_38721_() {
        return foodLevel < 20;
    }

    public void m_38703_(float exhaustion) {
        exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F);
    }

    public void m_38715_(CompoundTag tag) {
        if (tag.m_128425_("foodLevel", 99)) {
            foodLevel = tag.m_128451_("foodLevel");
            saturationLevel = tag.m_128457_("foodSaturationLevel");
            exhaustionLevel = tag.m_128457_("foodExhaustionLevel");
        }
    }

    public void m_38719_(CompoundTag tag) {
        tag.m_128405_("foodLevel", foodLevel);
        tag.m_128350_("foodSaturationLevel", saturationLevel);
        tag.m_128350_("foodExhaustionLevel", exhaustionLevel);
    }
}
