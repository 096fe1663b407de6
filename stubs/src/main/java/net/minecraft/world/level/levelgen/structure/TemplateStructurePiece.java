// Plain stand-in for Minecraft 1.20.1 (see README): a structure piece placed from a template.
package net.minecraft.world.level.levelgen.structure;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class TemplateStructurePiece extends StructurePiece {
    protected final String templateName;
    protected StructureTemplate template;
    protected StructurePlaceSettings placeSettings;
    protected BlockPos templatePosition;

    public TemplateStructurePiece(StructurePieceType type, int genDepth, StructureTemplateManager manager,
                                  ResourceLocation location, String templateName, StructurePlaceSettings placeSettings,
                                  BlockPos templatePosition) {
        super(type, genDepth, manager.m_230359_(location).m_74633_(placeSettings, templatePosition));
        this.templateName = templateName;
        this.template = manager.m_230359_(location);
        this.placeSettings = placeSettings;
        this.templatePosition = templatePosition;
    }

    /** Loads a saved piece; the settings come from the factory, given the template id. */
    public TemplateStructurePiece(StructurePieceType type, CompoundTag tag, StructureTemplateManager manager,
                                  Function<ResourceLocation, StructurePlaceSettings> settingsFactory) {
        super(type, tag);
        this.templateName = tag.m_128461_("Template");
        this.templatePosition = new BlockPos(tag.m_128451_("TPX"), tag.m_128451_("TPY"), tag.m_128451_("TPZ"));
        ResourceLocation location = new ResourceLocation(templateName);
        this.template = manager.m_230359_(location);
        this.placeSettings = settingsFactory.apply(location);
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.m_128359_("Template", templateName);
        tag.m_128405_("TPX", templatePosition.m_123341_());
        tag.m_128405_("TPY", templatePosition.m_123342_());
        tag.m_128405_("TPZ", templatePosition.m_123343_());
    }

    /** Called for each data structure block of the placed template, with its metadata text. */
    protected abstract void m_213704_(String name, BlockPos pos, ServerLevelAccessor level, RandomSource random, BoundingBox box);

    @Override
    public void postProcess(WorldGenLevel level, RandomSource random) {
        // The game's postProcess gets the chunk's box and a pivot, places only blocks inside that
        // box and hands that box to the data-marker handler; this stub places the whole template
        // on every call, pivots on the template position and passes the piece's own box.
        if (!template.m_230328_(level, templatePosition, templatePosition, placeSettings, random, 2)) {
            return;
        }
        for (StructureTemplate.StructureBlockInfo info : template.m_74603_(templatePosition, placeSettings, Blocks.STRUCTURE_BLOCK)) {
            if (info.f_74677_() != null && "DATA".equals(info.f_74677_().m_128461_("mode"))) {
                m_213704_(info.f_74677_().m_128461_("metadata"), info.f_74675_(), level, random, boundingBox);
            }
        }
    }
}
