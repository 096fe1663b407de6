// Plain stand-in for Minecraft 1.20.1 (see README): the level's damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private static final DamageType GENERIC = new DamageType("generic", false, false);
    private static final DamageType MAGIC = new DamageType("magic", false, false);
    private static final DamageType INDIRECT_MAGIC = new DamageType("indirectMagic", false, false);
    private static final DamageType PLAYER = new DamageType("player", false, false);
    private static final DamageType MOB = new DamageType("mob", false, false);
    private static final DamageType FALL = new DamageType("fall", false, false);
    private static final DamageType LAVA = new DamageType("lava", true, false);
    private static final DamageType ON_FIRE = new DamageType("onFire", true, false);
    private static final DamageType OUT_OF_WORLD = new DamageType("outOfWorld", false, true);

    private static DamageSource of(DamageType type) {
        return new DamageSource(type, null, null);
    }

    public DamageSource m_269264_() {
        return of(GENERIC);
    }

    public DamageSource m_269425_() {
        return of(MAGIC);
    }

    public DamageSource m_269104_(Entity direct, Entity cause) {
        return new DamageSource(INDIRECT_MAGIC, direct, cause);
    }

    public DamageSource m_269075_(Player player) {
        return new DamageSource(PLAYER, player, player);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(MOB, mob, mob);
    }

    public DamageSource m_269318_() {
        return of(FALL);
    }

    public DamageSource m_269233_() {
        return of(LAVA);
    }

    public DamageSource m_269549_() {
        return of(ON_FIRE);
    }

    public DamageSource m_269341_() {
        return of(OUT_OF_WORLD);
    }

    public DamageSource explosion(Entity direct, Entity cause) {
        // A new type is made on each call and it is never player_explosion; Minecraft picks
        // player_explosion when both entities are given.
        return new DamageSource(new DamageType("explosion", false, false), direct, cause);
    }
}
