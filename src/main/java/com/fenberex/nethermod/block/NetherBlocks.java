/*
 * Declares the mod's blocks as lazily built RegistryObject entries on one shared DeferredRegister,
 * each pairing an id with a supplier that constructs a vanilla block type, an anonymous subclass
 * or a custom block class. Nothing is constructed when the class loads; the suppliers run only
 * after register(IEventBus) has attached BLOCKS to the mod event bus and the block registry event
 * fires. Several suppliers read other entries through get(): the fungal stairs and slab are built
 * from the planks, the polished stone variants from the polished stone, and the fungal log and
 * wood return their stripped counterparts when stripped by an axe.
 */
package com.fenberex.nethermod.block;

import com.fenberex.nethermod.block.custom.AuricCauldronBlock;
import com.fenberex.nethermod.block.custom.FungalBushBlock;
import com.fenberex.nethermod.block.custom.GiftBasketBlock;
import com.fenberex.nethermod.block.custom.OldWarpedNyliumBlock;
import com.fenberex.nethermod.block.custom.OldWarpedNyliumReplicaBlock;
import com.fenberex.nethermod.block.custom.PaleWarpedNyliumBlock;
import com.fenberex.nethermod.block.custom.WarpedLampBlock;
import com.fenberex.nethermod.block.custom.WarpedPedestalBlock;
import com.fenberex.nethermod.block.custom.WarpedSporePodBlock;
import com.fenberex.nethermod.block.custom.WarpedVinePileBlock;
import com.fenberex.nethermod.block.custom.WarplingClusterBlock;
import com.fenberex.nethermod.block.custom.WarplingClusterLanternBlock;
import com.fenberex.nethermod.block.custom.WarplingPortalBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.NyliumBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static registry fields plus one wiring method, so other classes reach a block through
 * its field's get() once registration has run; calling get() earlier fails because the entry is
 * not yet present.
 */
public class NetherBlocks {
    /**
     * Every id below is registered under the "nether_awakened" namespace, so "old_warped_stem"
     * becomes "nether_awakened:old_warped_stem"; a duplicate id on this register would be rejected
     * by Forge.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "nether_awakened");
    /**
     * The -1.0F, 3600000.0F pair passed to m_60913_ recurs on the other "old" blocks, the
     * pedestal, portal, fungal rock and gift basket, so changing it here alone makes this stem
     * differ from that group.
     */
    public static final RegistryObject<Block> OLD_WARPED_STEM = BLOCKS.register("old_warped_stem", () ->
            new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283772_).m_60913_(-1.0F, 3600000.0F)
                    .m_60918_(SoundType.f_56763_)));
    public static final RegistryObject<Block> OLD_WARPED_WART_BLOCK = BLOCKS.register("old_warped_wart_block", () ->
            new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60913_(-1.0F, 3600000.0F).m_60918_(SoundType.f_56719_)));
    /**
     * The lambda ignores the state and always yields 15, so every state of this block gets the
     * same value.
     */
    public static final RegistryObject<Block> OLD_SHROOMLIGHT = BLOCKS.register("old_shroomlight", () ->
            new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60913_(-1.0F, 3600000.0F).m_60918_(SoundType.f_56713_).m_60953_(state -> 15)));
    public static final RegistryObject<Block> OLD_WARPED_PLANKS = BLOCKS.register("old_warped_planks", () ->
            new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283749_).m_280658_(NoteBlockInstrument.BASS).m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_)));
    /**
     * Uses the custom OldWarpedNyliumBlock, while its replica below shares the exact same property
     * chain but a different class, so any difference between the two lies in those classes and not
     * in their properties.
     */
    public static final RegistryObject<Block> OLD_WARPED_NYLIUM = BLOCKS.register("old_warped_nylium", () ->
            new OldWarpedNyliumBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283772_).m_60913_(0.4F, 3600000.0F)
                    .m_60918_(SoundType.f_56710_)));
    public static final RegistryObject<Block> OLD_WARPED_NYLIUM_REPLICA = BLOCKS.register("old_warped_nylium_replica", () ->
            new OldWarpedNyliumReplicaBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283772_).m_60913_(0.4F, 3600000.0F)
                    .m_60918_(SoundType.f_56710_)));
    /**
     * A vanilla NyliumBlock in an anonymous subclass whose only change is the empty m_213898_
     * override below.
     */
    public static final RegistryObject<Block> WARPED_NYLIUM_REPLICA = BLOCKS.register("warped_nylium_replica", () ->
            new NyliumBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283745_).m_280658_(NoteBlockInstrument.BASEDRUM)
                    .m_60999_().m_60978_(0.4F).m_60918_(SoundType.f_56710_)
                    .m_60977_())
            {
                // Overriding with an empty body discards whatever NyliumBlock does in this
                // server-side callback, so for this block the callback changes nothing in the
                // level whatever the random source yields.
                public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
                }
            });
    /**
     * The constant 10 here, 12 on the lamp and 15 on the awakened lamp give the three lighting
     * blocks distinct fixed values, independent of state.
     */
    public static final RegistryObject<Block> WARPLING_CLUSTER_LANTERN = BLOCKS.register("warpling_cluster_lantern", () ->
            new WarplingClusterLanternBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283772_).m_60978_(1.0F).m_60918_(SoundType.f_56762_)
                    .m_60953_((state) -> 10).m_60955_()));
    public static final RegistryObject<Block> WARPED_LAMP = BLOCKS.register("warped_lamp", () ->
            new WarpedLampBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283772_).m_60978_(1.0F)
                    .m_60918_(SoundType.f_56762_).m_60953_((state) -> 12).m_60955_()));
    /**
     * Plain Block with the same chain as WARPED_LAMP minus the m_60953_ call, so it lacks the
     * per-state value the lit lamp supplies.
     */
    public static final RegistryObject<Block> WARPED_LAMP_OFF = BLOCKS.register("warped_lamp_off", () ->
            new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283772_).m_60978_(1.0F)
                    .m_60918_(SoundType.f_56762_).m_60955_()));
    public static final RegistryObject<Block> WARPED_LAMP_AWAKENED = BLOCKS.register("warped_lamp_awakened", () ->
            new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283772_).m_60978_(1.0F)
                    .m_60918_(SoundType.f_56762_).m_60953_((state) -> 15).m_60955_()));
    /**
     * Shares the -1.0F, 3600000.0F pair with the old warped blocks but uses a different map colour
     * and sound.
     */
    public static final RegistryObject<Block> WARPED_PEDESTAL = BLOCKS.register("warped_pedestal", () ->
            new WarpedPedestalBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283745_).m_60913_(-1.0F, 3600000.0F)
                    .m_60918_(SoundType.f_56721_)
                    .m_60955_()));
    /**
     * Built without any m_60913_ or m_60978_ call, unlike most entries, so those settings keep
     * whatever defaults the property builder starts with.
     */
    public static final RegistryObject<Block> WARPLING_CLUSTER = BLOCKS.register("warpling_cluster", () ->
            new WarplingClusterBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283772_)
                    .m_60910_().m_60966_().m_60918_(SoundType.f_56714_)));
    /**
     * Calls no m_284180_, so unlike every other entry no map colour is set on this portal block.
     */
    public static final RegistryObject<Block> WARPLING_PORTAL = BLOCKS.register("warpling_portal", () ->
            new WarplingPortalBlock(BlockBehaviour.Properties.m_284310_().m_60910_().
                    m_60913_(-1.0F, 3600000.0F).m_222994_()));
    /**
     * Anonymous RotatedPillarBlock that adds fixed fire values and an axe-strip conversion;
     * FUNGAL_WOOD below repeats the same pattern with its own stripped target.
     */
    public static final RegistryObject<Block> FUNGAL_LOG = BLOCKS.register("fungal_log", () ->
            new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283748_).m_280658_(NoteBlockInstrument.BASS).m_60978_(2.0F)
                    .m_60918_(SoundType.f_56736_).m_278183_())
            {
                // Returns 5 for every state, position and face; the planks, stairs and slab use 20
                // instead, while spread speed stays 5 across all fungal wood blocks.
                @Override
                public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
                    return 5;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
                    return 5;
                }

                // Forge calls this when a tool acts on the block; only the axe-strip action is
                // handled here, and the result is the same whether simulate is true or false.
                @Override
                public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulate) {
                    // Compares by equals against the shared AXE_STRIP constant, so other axe
                    // actions and other tools skip the conversion.
                    if (ToolActions.AXE_STRIP.equals(toolAction)) {
                        // STRIPPED_FUNGAL_LOG is declared further down, but this body runs only
                        // during play, after all static fields are set and the registry has
                        // filled. The f_55923_ value is read from the current state and written
                        // onto the stripped block's state, so a log placed with one value of that
                        // property becomes a stripped log with the same value instead of the
                        // stripped block's starting one.
                        return NetherBlocks.STRIPPED_FUNGAL_LOG.get().m_49966_().m_61124_(RotatedPillarBlock.f_55923_, state.m_61143_(RotatedPillarBlock.f_55923_));
                    }
                    // Falling back to the parent keeps Forge's default handling for every action
                    // other than stripping.
                    return super.getToolModifiedState(state, context, toolAction, simulate);
                }
            });
    /**
     * Has no getToolModifiedState override, so stripping this block again defers entirely to the
     * inherited behaviour.
     */
    public static final RegistryObject<Block> STRIPPED_FUNGAL_LOG = BLOCKS.register("stripped_fungal_log", () ->
            new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283748_).m_280658_(NoteBlockInstrument.BASS).m_60978_(2.0F)
                    .m_60918_(SoundType.f_56736_).m_278183_())
            {
                @Override
                public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
                    return 5;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
                    return 5;
                }
            });
    /**
     * Same property chain as FUNGAL_LOG; only the strip target differs.
     */
    public static final RegistryObject<Block> FUNGAL_WOOD = BLOCKS.register("fungal_wood", () ->
            new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283748_).m_280658_(NoteBlockInstrument.BASS).m_60978_(2.0F)
                    .m_60918_(SoundType.f_56736_).m_278183_())
            {
                @Override
                public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
                    return 5;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
                    return 5;
                }

                @Override
                public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulate) {
                    if (ToolActions.AXE_STRIP.equals(toolAction)) {
                        // Mirrors the log's conversion, copying the f_55923_ value onto
                        // STRIPPED_FUNGAL_WOOD so the wood keeps that property when stripped.
                        return NetherBlocks.STRIPPED_FUNGAL_WOOD.get().m_49966_().m_61124_(RotatedPillarBlock.f_55923_, state.m_61143_(RotatedPillarBlock.f_55923_));
                    }
                    return super.getToolModifiedState(state, context, toolAction, simulate);
                }
            });
    public static final RegistryObject<Block> STRIPPED_FUNGAL_WOOD = BLOCKS.register("stripped_fungal_wood", () ->
            new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283748_).m_280658_(NoteBlockInstrument.BASS).m_60978_(2.0F)
                    .m_60918_(SoundType.f_56736_).m_278183_())
            {
                @Override
                public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
                    return 5;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
                    return 5;
                }
            });
    /**
     * Base block for FUNGAL_STAIRS and FUNGAL_SLAB, whose suppliers call FUNGAL_PLANKS.get();
     * changing this id or removing this entry breaks both.
     */
    public static final RegistryObject<Block> FUNGAL_PLANKS = BLOCKS.register("fungal_planks", () ->
            new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283748_).m_280658_(NoteBlockInstrument.BASS).m_60913_(2.0F, 3.0F)
                    .m_60918_(SoundType.f_56736_).m_278183_())
            {
                // 20 here against 5 on the logs means the plank-based blocks report four times the
                // flammability value of the logs and wood.
                @Override
                public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
                    return 20;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
                    return 5;
                }
            });
    /**
     * The base-state argument is itself a supplier, so the planks are looked up lazily, while the
     * properties argument calls FUNGAL_PLANKS.get() as soon as this supplier runs, which needs the
     * planks entry, registered above, to already exist. The fire overrides repeat the planks'
     * values, since building from the planks does not carry these overridden methods over.
     */
    public static final RegistryObject<Block> FUNGAL_STAIRS = BLOCKS.register("fungal_stairs", () ->
            new StairBlock(() -> FUNGAL_PLANKS.get().m_49966_(), BlockBehaviour.Properties.m_60926_(FUNGAL_PLANKS.get())) {
                @Override
                public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
                    return 20;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
                    return 5;
                }
            });
    /**
     * Like the stairs, it reads FUNGAL_PLANKS.get() immediately and restates the planks' fire
     * values in its own overrides.
     */
    public static final RegistryObject<Block> FUNGAL_SLAB = BLOCKS.register("fungal_slab", () ->
            new SlabBlock(BlockBehaviour.Properties.m_60926_(FUNGAL_PLANKS.get())) {
                @Override
                public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
                    return 20;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
                    return 5;
                }
            });
    public static final RegistryObject<Block> FUNGAL_LEAVES = BLOCKS.register("fungal_leaves", () ->
            new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283898_).m_60978_(1.0F).m_60918_(SoundType.f_56719_)));
    /**
     * Each of the four predicates returns false for every state, level and position, so their
     * checks never pass for this block whatever its surroundings; the lambda given to m_60953_
     * yields a constant 1.
     */
    public static final RegistryObject<Block> FUNGAL_ROCK = BLOCKS.register("fungal_rock", () ->
            new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283915_).m_60913_(-1.0F, 3600000.0F)
                    .m_60918_(SoundType.f_56720_).m_60955_()
                    .m_60922_((state, level, pos, type) -> false)
                    .m_60960_((state, level, pos) -> false)
                    .m_60971_((state, level, pos) -> false).m_60955_()
                    .m_60924_((state, level, pos) -> false)
                    .m_60953_((state) -> 1)));
    /**
     * Same shape as WARPED_NYLIUM_REPLICA with a different map colour: a NyliumBlock whose
     * m_213898_ callback is emptied.
     */
    public static final RegistryObject<Block> FUNGAL_SOIL = BLOCKS.register("fungal_soil", () ->
            new NyliumBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283748_).m_280658_(NoteBlockInstrument.BASEDRUM)
                    .m_60999_().m_60978_(0.4F).m_60918_(SoundType.f_56710_)
                    .m_60977_())
            {
                // Empty body, so the inherited NyliumBlock behaviour for this callback never runs
                // on fungal soil.
                public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
                }
            });
    /**
     * Source block for the stairs, slab and wall below; those suppliers call
     * POLISHED_FUNGAL_STONE.get() and depend on this entry existing first.
     */
    public static final RegistryObject<Block> POLISHED_FUNGAL_STONE = BLOCKS.register("polished_fungal_stone", () ->
            new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283745_).m_280658_(NoteBlockInstrument.BASEDRUM)
                    .m_60999_().m_60913_(2.0F, 6.0F).m_60918_(SoundType.f_56721_)));
    /**
     * Reads POLISHED_FUNGAL_STONE twice: once lazily for the base state and once eagerly for the
     * properties.
     */
    public static final RegistryObject<Block> POLISHED_FUNGAL_STONE_STAIRS = BLOCKS.register("polished_fungal_stone_stairs", () ->
            new StairBlock(() -> POLISHED_FUNGAL_STONE.get().m_49966_(), BlockBehaviour.Properties.m_60926_(POLISHED_FUNGAL_STONE.get())));
    public static final RegistryObject<Block> POLISHED_FUNGAL_STONE_SLAB = BLOCKS.register("polished_fungal_stone_slab", () ->
            new SlabBlock(BlockBehaviour.Properties.m_60926_(POLISHED_FUNGAL_STONE.get())));
    /**
     * Adds m_280606_ on top of the chain built from the polished stone; the slab and stairs do not
     * add it.
     */
    public static final RegistryObject<Block> POLISHED_FUNGAL_STONE_WALL = BLOCKS.register("polished_fungal_stone_wall", () ->
            new WallBlock(BlockBehaviour.Properties.m_60926_(POLISHED_FUNGAL_STONE.get()).m_280606_()));
    /**
     * Uses its own property chain rather than one built from the polished stone; the constructor's
     * 20 is how many ticks the button stays pressed, one second at the normal 20 ticks per second,
     * and false means arrows cannot press it.
     */
    public static final RegistryObject<Block> POLISHED_FUNGAL_STONE_BUTTON = BLOCKS.register("polished_fungal_stone_button", () ->
            new ButtonBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56721_).m_278166_(PushReaction.DESTROY), BlockSetType.f_271479_, 20, false));
    /**
     * MOBS sensitivity makes the plate respond only to living entities, so dropped items and other
     * non-living entities do not trigger it.
     */
    public static final RegistryObject<Block> POLISHED_FUNGAL_STONE_PRESSURE_PLATE = BLOCKS.register("polished_fungal_stone_pressure_plate", () ->
            new PressurePlateBlock(PressurePlateBlock.Sensitivity.MOBS, BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283745_).m_280606_().m_280658_(NoteBlockInstrument.BASEDRUM).m_60999_()
                    .m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56721_).m_278166_(PushReaction.DESTROY), BlockSetType.f_271479_));
    /**
     * Identical chain to POLISHED_FUNGAL_STONE, registered as a separate block with no stairs or
     * slab of its own here.
     */
    public static final RegistryObject<Block> POLISHED_FUNGAL_STONE_BRICKS = BLOCKS.register("polished_fungal_stone_bricks", () ->
            new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283745_).m_280658_(NoteBlockInstrument.BASEDRUM)
                    .m_60999_().m_60913_(2.0F, 6.0F).m_60918_(SoundType.f_56721_)));
    /**
     * The same stone chain as the polished stone, but as a RotatedPillarBlock so it carries the
     * pillar property that the plain stone blocks lack.
     */
    public static final RegistryObject<Block> FUNGAL_PILLAR = BLOCKS.register("fungal_pillar", () ->
            new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283745_).m_280658_(NoteBlockInstrument.BASEDRUM)
                    .m_60999_().m_60913_(2.0F, 6.0F).m_60918_(SoundType.f_56721_)));
    /**
     * m_222979_ with OffsetType.XZ shifts each placed instance sideways by a position-based
     * amount; the spore pod uses the same setting.
     */
    public static final RegistryObject<Block> ONE_FUNGUS = BLOCKS.register("one_fungus", () ->
            new FungalBushBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283915_).m_280170_().m_60910_().m_60966_()
                    .m_60918_(SoundType.f_56722_).m_222979_(BlockBehaviour.OffsetType.XZ)
                    .m_278166_(PushReaction.DESTROY)));
    /**
     * A plain vanilla VineBlock with its own properties; no custom subclass is involved.
     */
    public static final RegistryObject<Block> FUNGUS_VINE = BLOCKS.register("fungus_vine", () ->
            new VineBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283915_).m_280170_().m_60910_()
                    .m_60978_(0.2F).m_60918_(SoundType.f_56760_)
                    .m_278183_().m_278166_(PushReaction.DESTROY)));
    /**
     * Shares most of ONE_FUNGUS's chain but swaps m_60966_ for m_60978_(2.0F).
     */
    public static final RegistryObject<Block> WARPED_SPORE_POD = BLOCKS.register("warped_spore_pod", () ->
            new WarpedSporePodBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283915_).m_280170_().m_60910_().m_60978_(2.0F)
                    .m_60918_(SoundType.f_56722_).m_222979_(BlockBehaviour.OffsetType.XZ)
                    .m_278166_(PushReaction.DESTROY)));
    public static final RegistryObject<Block> WARPED_VINE_PILE = BLOCKS.register("warped_vine_pile", () ->
            new WarpedVinePileBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283772_).m_60978_(0.2F).m_60918_(SoundType.f_56715_)));
    /**
     * The two false predicates plus m_60955_ set this nylium apart from the other nylium entries,
     * which use the vanilla NyliumBlock or the old warped classes.
     */
    public static final RegistryObject<Block> PALE_WARPED_NYLIUM = BLOCKS.register("pale_warped_nylium", () ->
            new PaleWarpedNyliumBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283745_).m_280658_(NoteBlockInstrument.BASEDRUM)
                    .m_60978_(0.4F).m_60918_(SoundType.f_56719_)
                    .m_60960_((state, level, pos) -> false)
                    .m_60971_((state, level, pos) -> false).m_60955_()));
    /**
     * The lambda reads AuricCauldronBlock.LEVEL from each state and multiplies it by three, so a
     * LEVEL of 0 yields 0 and a LEVEL of 4 yields 12; every value of LEVEL the block allows must
     * map through this product.
     */
    public static final RegistryObject<Block> AURIC_CAULDRON = BLOCKS.register("auric_cauldron", () ->
            new AuricCauldronBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
                    .m_60978_(2.0F).m_60918_(SoundType.f_56743_)
                    .m_60955_().m_60953_((state) -> state.m_61143_(AuricCauldronBlock.LEVEL) * 3)));
    /**
     * Uses the same -1.0F, 3600000.0F pair as the old warped blocks together with the wood sound.
     */
    public static final RegistryObject<Block> GIFT_BASKET = BLOCKS.register("gift_basket", () ->
            new GiftBasketBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283825_).m_60913_(-1.0F, 3600000.0F)
                    .m_60918_(SoundType.f_56736_)));
    /**
     * Must be called once with the mod event bus during mod setup; until it runs, no supplier
     * above executes and every RegistryObject here stays empty.
     */
    public static void register(IEventBus eventBus) {
        // Hands the whole register to the bus, so all entries are created together when Forge
        // fires the block registry event, in the order they were declared above.
        BLOCKS.register(eventBus);
    }
}
