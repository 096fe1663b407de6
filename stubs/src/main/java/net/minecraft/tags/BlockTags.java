// Plain stand-in for Minecraft 1.20.1 (see README): vanilla block tags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13077_ = TagKey.builtin(Registries.f_256747_, "nylium", "crimson_nylium", "warped_nylium");
    /**
     * Members are fixed here; Minecraft tag keys hold only names, and data packs give members.
     */
    public static final TagKey<Block> f_144274_ = TagKey.builtin(Registries.f_256747_, "dirt", "dirt", "grass_block", "podzol",
            "coarse_dirt", "mycelium", "rooted_dirt", "moss_block", "mud", "muddy_mangrove_roots");
    public static final TagKey<Block> f_13076_ = TagKey.builtin(Registries.f_256747_, "fire", "fire", "soul_fire");
    public static final TagKey<Block> f_13035_ = TagKey.builtin(Registries.f_256747_, "leaves", "oak_leaves", "spruce_leaves",
            "birch_leaves", "jungle_leaves", "acacia_leaves", "dark_oak_leaves", "mangrove_leaves", "cherry_leaves", "azalea_leaves",
            "flowering_azalea_leaves");

    private BlockTags() {}
}
