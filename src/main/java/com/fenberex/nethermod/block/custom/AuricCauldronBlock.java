/*
 * Implements a cauldron-like block whose block state counts units of the Items.f_41912_ item.
 * PENDING holds units added but not yet melted, and LEVEL holds melted units; every insertion path
 * keeps their sum at or below MAX_UNITS. Units come in by right-click or as dropped item entities
 * landing in the bowl, and each one raises PENDING and calls startMelting on the
 * AuricCauldronBlockEntity. A full LEVEL of 5 is spent at once, either to turn one of four armor
 * items into its auric version or to raise an auric piece's stored level to MAX_AURIC_LEVEL. When
 * the block is replaced by another block, the block entity's getMeltingCount units drop as items.
 */
package com.fenberex.nethermod.block.custom;

import com.fenberex.nethermod.block.entity.AuricCauldronBlockEntity;
import com.fenberex.nethermod.item.NetherItems;
import com.fenberex.nethermod.item.custom.AuricArmorItem;
import com.fenberex.nethermod.sound.CustomSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

@SuppressWarnings("deprecation")
public class AuricCauldronBlock extends Block implements EntityBlock {

    /**
     * Melted units, 0 to 5; both armor steps require this to equal MAX_UNITS and reset it to 0.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.m_61631_("level", 0, 5);
    /**
     * Units added but still melting, 0 to 5; raised on each insertion and lowered by one when a
     * unit is taken back by hand.
     */
    public static final IntegerProperty PENDING = IntegerProperty.m_61631_("pending", 0, 5);

    /**
     * Capacity shared by LEVEL and PENDING: every insertion checks their sum against it, so LEVEL
     * 3 with PENDING 2 accepts nothing more.
     */
    public static final int MAX_UNITS = 5;

    /**
     * Integer key in an armor stack's tag holding its auric level; read by getAuricLevel and
     * written by applyAuric and createAuricArmor.
     */
    public static final String AURIC_LEVEL_KEY = "NetherAwakenedGildingLevel";
    /**
     * Level written by every conversion or upgrade; pieces already at or above it are refused.
     */
    public static final int MAX_AURIC_LEVEL = 4;
    public static final double GOLDEN_HEART_HEALTH_BONUS = 2.0D;

    /**
     * Bowl floor height in blocks, 3/16, the same height reached by the three low boxes in SHAPE;
     * m_7892_ ignores item entities below it.
     */
    private static final double BOWL_FLOOR_HEIGHT = 3.0D / 16.0D;

    private static final VoxelShape INSIDE = m_49796_(2, 4, 2, 14, 16, 14);
    /**
     * Joins a full cube with the union of INSIDE (2 to 14 across, from height 4 up) and three
     * boxes reaching height 3, using BooleanOp.f_82685_; m_5940_ returns this one shape for every
     * state.
     */
    private static final VoxelShape SHAPE = Shapes.m_83113_(
            Shapes.m_83144_(),
            Shapes.m_83124_(
                    m_49796_(0, 0, 4, 16, 3, 12),
                    m_49796_(4, 0, 0, 12, 3, 16),
                    m_49796_(2, 0, 2, 14, 3, 14),
                    INSIDE
            ),
            BooleanOp.f_82685_
    );

    public AuricCauldronBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // New blocks start empty, with LEVEL and PENDING both 0.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LEVEL, 0).m_61124_(PENDING, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LEVEL, PENDING);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                 InteractionHand hand, BlockHitResult hit) {
        ItemStack held = player.m_21120_(hand);

        // Adding one unit by hand is refused with CONSUME when the cauldron is full, so the click
        // counts as handled but nothing is taken.
        if (held.m_150930_(Items.f_41912_)) {
            if (state.m_61143_(LEVEL) + state.m_61143_(PENDING) >= MAX_UNITS) {
                return InteractionResult.CONSUME;
            }
            // Item, state and block entity change only when level.f_46443_ is false; otherwise
            // m_19078_ just reports the result.
            if (!level.f_46443_) {
                // The held stack shrinks by one unless the player's f_35937_ ability flag is set.
                if (!player.m_150110_().f_35937_) {
                    held.m_41774_(1);
                }
                // PENDING and startMelting move together, one call per unit; m_6810_ later drops
                // getMeltingCount units from the block entity, not PENDING.
                level.m_7731_(pos, state.m_61124_(PENDING, state.m_61143_(PENDING) + 1), 3);
                if (level.m_7702_(pos) instanceof AuricCauldronBlockEntity cauldron) {
                    cauldron.startMelting();
                }
                level.m_5594_(null, pos, SoundEvents.f_11780_, SoundSource.BLOCKS, 0.5F, 1.4F);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // Conversion needs LEVEL at 5; a LEVEL of 4 is refused with CONSUME even if PENDING is 1.
        if (isVanillaNetheriteArmor(held)) {
            if (state.m_61143_(LEVEL) < MAX_UNITS) {
                return InteractionResult.CONSUME;
            }
            if (!level.f_46443_) {
                // The held stack is replaced outright by the new auric stack; LEVEL drops to 0
                // while PENDING is left as it is.
                player.m_21008_(hand, createAuricArmor(held));
                level.m_7731_(pos, state.m_61124_(LEVEL, 0), 3);
                level.m_5594_(null, pos, CustomSounds.AURIC_MELT_SOUND.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        if (isAuricArmor(held)) {
            int auricLevel = getAuricLevel(held);
            // Refused when the piece is already at MAX_AURIC_LEVEL or above, or LEVEL is not full;
            // otherwise the level jumps straight to 4 (1 becomes 4) and all 5 melted units are
            // spent.
            if (auricLevel >= MAX_AURIC_LEVEL || state.m_61143_(LEVEL) < MAX_UNITS) {
                return InteractionResult.CONSUME;
            }
            if (!level.f_46443_) {
                applyAuric(held, MAX_AURIC_LEVEL);
                level.m_7731_(pos, state.m_61124_(LEVEL, 0), 3);
                level.m_5594_(null, pos, CustomSounds.AURIC_MELT_SOUND.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // Empty-handed right-click takes the most-recently-added unit back.
        if (held.m_41619_() && state.m_61143_(PENDING) > 0) {
            // The block entity decides whether a unit can be returned; PENDING is lowered only
            // when takeBackMostRecent reports success, keeping the two in step.
            if (!level.f_46443_ && level.m_7702_(pos) instanceof AuricCauldronBlockEntity cauldron) {
                if (cauldron.takeBackMostRecent(player)) {
                    level.m_7731_(pos, state.m_61124_(PENDING, state.m_61143_(PENDING) - 1), 3);
                    level.m_5594_(null, pos, CustomSounds.TAKE_SOUND.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                }
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // Any other held item, or an empty hand with nothing pending, falls through with PASS.
        return InteractionResult.PASS;
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Handles only live item entities inside the block, and only when level.f_46443_ is false.
        if (level.f_46443_ || !(entity instanceof ItemEntity item) || !item.m_6084_()) {
            return;
        }
        // Only accept items that are above the bowl floor.
        if (entity.m_20186_() < pos.m_123342_() + BOWL_FLOOR_HEIGHT) {
            return;
        }
        ItemStack stack = item.m_32055_();
        if (!stack.m_150930_(Items.f_41912_)) {
            return;
        }

        // Takes as many units as fit: with LEVEL 2, PENDING 1 and a dropped stack of 4, free is 2
        // and accepted is 2, leaving 2 on the entity; a stack of 2 is taken whole and the entity
        // removed.
        int free = MAX_UNITS - state.m_61143_(LEVEL) - state.m_61143_(PENDING);
        int accepted = Math.min(free, stack.m_41613_());
        if (accepted <= 0) {
            return;
        }

        // The stack is copied and shrunk, and the copy is then set back on the entity.
        ItemStack remaining = stack.m_41777_();
        remaining.m_41774_(accepted);
        if (remaining.m_41619_()) {
            item.m_146870_();
        } else {
            item.m_32045_(remaining);
        }

        level.m_7731_(pos, state.m_61124_(PENDING, state.m_61143_(PENDING) + accepted), 3);
        // startMelting is called once per accepted unit to match the PENDING increase.
        if (level.m_7702_(pos) instanceof AuricCauldronBlockEntity cauldron) {
            for (int i = 0; i < accepted; i++) {
                cauldron.startMelting();
            }
        }
        level.m_5594_(null, pos, SoundEvents.f_11780_, SoundSource.BLOCKS, 0.5F, 1.4F);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Drops happen only when the position turns into a different block; m_7731_ updates of
        // LEVEL or PENDING on this same block also reach this method and must not drop anything.
        if (!state.m_60713_(newState.m_60734_())) {
            if (level.m_7702_(pos) instanceof AuricCauldronBlockEntity cauldron) {
                // Each unit still melting drops back as one item; melted LEVEL units are not
                // returned.
                int unmelted = cauldron.getMeltingCount();
                for (int i = 0; i < unmelted; i++) {
                    m_49840_(level, pos, new ItemStack(Items.f_41912_));
                }
            }
            super.m_6810_(state, level, pos, newState, movedByPiston);
        }
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new AuricCauldronBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return AuricCauldronBlockEntity.getTicker(level, type);
    }

    /**
     * The four armor items that createAuricArmor converts.
     */
    private static boolean isVanillaNetheriteArmor(ItemStack stack) {
        return stack.m_150930_(Items.f_42480_) || stack.m_150930_(Items.f_42481_)
                || stack.m_150930_(Items.f_42482_) || stack.m_150930_(Items.f_42483_);
    }

    public static boolean isAuricArmor(ItemStack stack) {
        return stack.m_41720_() instanceof AuricArmorItem;
    }

    public static int getAuricLevel(ItemStack stack) {
        // A missing key reads as 0, so a piece with no stored level counts as level 0 and can be
        // upgraded.
        return stack.m_41784_().m_128451_(AURIC_LEVEL_KEY);
    }

    private static void applyAuric(ItemStack stack, int newAuricLevel) {
        stack.m_41784_().m_128405_(AURIC_LEVEL_KEY, newAuricLevel);
    }

    /**
     * Any stack not matching the first three items becomes boots, so callers must pass only items
     * accepted by isVanillaNetheriteArmor.
     */
    private static ItemStack createAuricArmor(ItemStack vanillaStack) {
        Item auric;
        if (vanillaStack.m_150930_(Items.f_42480_)) {
            auric = NetherItems.AURIC_NETHERITE_HELMET.get();
        } else if (vanillaStack.m_150930_(Items.f_42481_)) {
            auric = NetherItems.AURIC_NETHERITE_CHESTPLATE.get();
        } else if (vanillaStack.m_150930_(Items.f_42482_)) {
            auric = NetherItems.AURIC_NETHERITE_LEGGINGS.get();
        } else {
            auric = NetherItems.AURIC_NETHERITE_BOOTS.get();
        }

        // The count and a copy of the whole tag carry over, then the auric level is set to
        // MAX_AURIC_LEVEL on top.
        ItemStack newStack = new ItemStack(auric, vanillaStack.m_41613_());
        if (vanillaStack.m_41782_()) {
            newStack.m_41751_(vanillaStack.m_41783_().m_6426_());
        }
        newStack.m_41784_().m_128405_(AURIC_LEVEL_KEY, MAX_AURIC_LEVEL);
        return newStack;
    }
}
