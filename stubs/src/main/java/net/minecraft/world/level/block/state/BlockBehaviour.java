// Plain stand-in for Minecraft 1.20.1 (see README): how a block behaves.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) {
        this.f_60439_ = properties;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Minecraft builds the collision shape from the outline shape with an empty collision
        // context, while this stub passes the caller's context on.
        return f_60439_.hasCollision ? m_5940_(state, level, pos, context) : Shapes.m_83040_();
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state;
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    /** A block entity goes with its block: it is removed when another block takes the place. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) {
            level.m_46747_(pos);
        }
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean isMoving) {
    }

    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    /** Share of the block broken per tick: the player's dig speed over the destroy time, slower without the right tool. */
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        float destroyTime = state.m_60800_(level, pos);
        // A zero destroy time gives 1 here, where Minecraft divides by zero and gets infinity, and
        // every negative time gives 0 here, not only Minecraft's -1.
        if (destroyTime < 0.0F) {
            return 0.0F;
        }
        if (destroyTime == 0.0F) {
            return 1.0F;
        }
        return player.m_36281_(state) / destroyTime / (player.m_36298_(state) ? 30.0F : 100.0F);
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        m_213897_(state, level, pos, random);
    }

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public SoundType m_49962_(BlockState state) {
        return f_60439_.soundType;
    }

    protected boolean dropsLoot() {
        return !f_60439_.noLootTable;
    }

    public FluidState m_5888_(BlockState state) {
        return Fluids.f_76191_.m_76145_();
    }

    public interface StatePredicate {
        boolean m_61035_(BlockState state, BlockGetter level, BlockPos pos);
    }

    public interface StateArgumentPredicate<A> {
        boolean m_61030_(BlockState state, BlockGetter level, BlockPos pos, A value);
    }

    /** The settings a block is made with; its behaviour reads them. */
    public static class Properties implements Cloneable {
        MapColor mapColor = MapColor.f_283808_;
        boolean hasCollision = true;
        boolean canOcclude = true;
        SoundType soundType = SoundType.f_56742_;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        float destroyTime;
        float explosionResistance;
        boolean requiresCorrectToolForDrops;
        boolean isRandomlyTicking;
        boolean ignitedByLava;
        boolean replaceable;
        boolean forceSolidOn;
        boolean noLootTable;
        NoteBlockInstrument instrument = NoteBlockInstrument.HARP;
        PushReaction pushReaction = PushReaction.NORMAL;
        OffsetType offsetType = OffsetType.NONE;
        StateArgumentPredicate<EntityType<?>> isValidSpawn =
                (state, level, pos, type) -> state.m_60783_(level, pos, Direction.UP) && state.m_60791_() < 14;
        /**
         * Null in this stub, while Minecraft's default counts a block as a conductor when its
         * collision shape fills the block.
         */
        StatePredicate isRedstoneConductor;
        StatePredicate isSuffocating = (state, level, pos) -> state.m_280555_() && state.m_60838_(level, pos);
        /**
         * Null in this stub, while Minecraft defaults it to the suffocation test.
         */
        StatePredicate isViewBlocking;

        public static Properties m_284310_() {
            return new Properties();
        }

        public static Properties m_60926_(BlockBehaviour block) {
            try {
                return (Properties) block.f_60439_.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        public Properties m_284180_(MapColor color) {
            mapColor = color;
            return this;
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        public Properties m_60966_() {
            return m_60978_(0.0F);
        }

        public Properties m_60918_(SoundType sound) {
            soundType = sound;
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> light) {
            lightEmission = light;
            return this;
        }

        public Properties m_60955_() {
            canOcclude = false;
            return this;
        }

        public Properties m_60910_() {
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        public Properties m_60977_() {
            isRandomlyTicking = true;
            return this;
        }

        public Properties m_60999_() {
            requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties m_280658_(NoteBlockInstrument instrument) {
            this.instrument = instrument;
            return this;
        }

        public Properties m_278166_(PushReaction reaction) {
            pushReaction = reaction;
            return this;
        }

        public Properties m_278183_() {
            ignitedByLava = true;
            return this;
        }

        public Properties m_280170_() {
            replaceable = true;
            return this;
        }

        public Properties m_280606_() {
            forceSolidOn = true;
            return this;
        }

        public Properties m_222979_(OffsetType type) {
            offsetType = type;
            return this;
        }

        public Properties m_222994_() {
            noLootTable = true;
            return this;
        }

        public Properties m_60922_(StateArgumentPredicate<EntityType<?>> predicate) {
            isValidSpawn = predicate;
            return this;
        }

        public Properties m_60960_(StatePredicate predicate) {
            isRedstoneConductor = predicate;
            return this;
        }

        public Properties m_60971_(StatePredicate predicate) {
            isSuffocating = predicate;
            return this;
        }

        public Properties m_60924_(StatePredicate predicate) {
            isViewBlocking = predicate;
            return this;
        }
    }

    public enum OffsetType {
        NONE, XZ;
    }
}
