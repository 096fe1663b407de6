/*
 * Loads the warpling_village template and stamps it into a level with its base at Y -64 and its X
 * and Z centred on the origin. It then reworks the container at each position where the template
 * holds Blocks.f_50087_. A missing template makes place return without changing anything.
 */
package com.fenberex.nethermod.dimension;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public final class WarplingVillagePlacer {

    private static final ResourceLocation VILLAGE =
            new ResourceLocation("nether_awakened", "warpling_village");

    private static final ResourceLocation CHEST_LOOT =
            new ResourceLocation("nether_awakened", "chests/warpling_village");

    private static final int PLACE_Y = -64;

    private static final int OFFSET_X = 0;
    private static final int OFFSET_Z = 0;

    private WarplingVillagePlacer() {
    }

    public static void place(ServerLevel level) {
        StructureTemplateManager manager = level.m_215082_();
        Optional<StructureTemplate> opt = manager.m_230407_(VILLAGE);
        if (opt.isEmpty()) {
            return;
        }
        StructureTemplate template = opt.get();

        Vec3i size = template.m_163801_();
        // Centring uses integer division. A template 31 wide gives -31/2 = -15, so it spans X -15
        // to 15; one 32 wide spans -16 to 15.
        BlockPos origin = new BlockPos(
                -size.m_123341_() / 2 + OFFSET_X,
                PLACE_Y,
                -size.m_123343_() / 2 + OFFSET_Z);

        var settings = new StructurePlaceSettings();
        template.m_230328_(level, origin, origin, settings, level.m_213780_(), 2);

        // Positions come from the template using the same origin and settings as the placement, so
        // they line up with the blocks just placed.
        for (var info : template.m_74603_(origin, settings, Blocks.f_50087_)) {
            if (level.m_7702_(info.f_74675_()) instanceof RandomizableContainerBlockEntity chest) {
                // m_6211_ runs before CHEST_LOOT is assigned with a fresh long from the level's
                // random source, so each placement draws its own seed.
                chest.m_6211_();
                chest.m_59626_(CHEST_LOOT, level.m_213780_().m_188505_());
            }
        }
    }
}
