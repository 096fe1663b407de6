// Plain stand-in for Minecraft 1.20.1 (see README): a map colour.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283808_ = new MapColor(0, 0);
    public static final MapColor f_283915_ = new MapColor(7, 0x007C00);
    public static final MapColor f_283947_ = new MapColor(11, 0x707070);
    public static final MapColor f_283825_ = new MapColor(13, 0x8F7748);
    public static final MapColor f_283772_ = new MapColor(23, 0x4C7F99);
    public static final MapColor f_283748_ = new MapColor(26, 0x664C33);
    public static final MapColor f_283927_ = new MapColor(29, 0x191919);
    public static final MapColor f_283745_ = new MapColor(56, 0x167E86);
    public static final MapColor f_283749_ = new MapColor(57, 0x3A8E8C);
    public static final MapColor f_283898_ = new MapColor(59, 0x14B485);

    public final int f_283805_;
    public final int f_283871_;

    /**
     * Unlike the game's constructor, this one does not record the colour in a table looked up by
     * id.
     */
    private MapColor(int id, int col) {
        this.f_283805_ = id;
        this.f_283871_ = col;
    }
}
