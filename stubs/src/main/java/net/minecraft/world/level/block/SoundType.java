// Plain stand-in for Minecraft 1.20.1 (see README): a block's sounds.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType f_56736_ = new SoundType("wood");
    public static final SoundType f_56742_ = new SoundType("stone");
    public static final SoundType f_56743_ = new SoundType("metal");
    public static final SoundType f_56760_ = new SoundType("vine");
    public static final SoundType f_56762_ = new SoundType("lantern");
    public static final SoundType f_56763_ = new SoundType("stem");
    public static final SoundType f_56710_ = new SoundType("nylium");
    public static final SoundType f_56722_ = new SoundType("fungus");
    public static final SoundType f_56714_ = new SoundType("roots");
    public static final SoundType f_56713_ = new SoundType("shroomlight");
    public static final SoundType f_56715_ = new SoundType("weeping_vines");
    public static final SoundType f_56719_ = new SoundType("wart_block");
    public static final SoundType f_56720_ = new SoundType("netherrack");
    public static final SoundType f_56721_ = new SoundType("nether_bricks");

    private final SoundEvent placeSound;

    public SoundType(String name) {
        placeSound = SoundEvent.m_262824_(new ResourceLocation("block." + name + ".place"));
    }

    /**
     * Both getters give 1 for every type in this stub, while in Minecraft the values vary by type:
     * the metal type plays at pitch 1.5, for example.
     */
    public float m_56773_() {
        return 1.0F;
    }

    public float m_56774_() {
        return 1.0F;
    }

    public SoundEvent m_56777_() {
        return placeSound;
    }
}
