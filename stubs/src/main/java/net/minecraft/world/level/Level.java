// Plain stand-in for Minecraft 1.20.1 (see README): a level of blocks and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

// Blocks in a map (air where unset), block entities in a map, entities in a list; every chunk counts as loaded.
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = key("overworld");
    public static final ResourceKey<Level> f_46429_ = key("the_nether");
    public static final ResourceKey<Level> f_46430_ = key("the_end");
    private static final Direction[] NEIGHBOUR_ORDER = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};
    private static final Direction[] SHAPE_ORDER = {Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH, Direction.DOWN, Direction.UP};

    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final int minY, height;
    private final Map<Long, BlockState> blocks = new HashMap<>();
    private final Map<Long, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<ChunkPos, ChunkAccess> chunks = new HashMap<>();
    private final Map<Long, ResourceKey<Biome>> biomes = new HashMap<>();
    private final GameRules gameRules = new GameRules();
    private DamageSources damageSources;
    public ResourceKey<Biome> defaultBiome = Biomes.f_48202_;
    protected long gameTime;
    public final List<PlayedSound> playedSounds = new ArrayList<>();
    public final List<SentParticle> sentParticles = new ArrayList<>();
    public final List<PostedGameEvent> gameEvents = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean clientSide, int minY, int height) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.minY = minY;
        this.height = height;
    }

    private static ResourceKey<Level> key(String name) {
        return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(name));
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public ResourceKey<Level> dimension() {
        return m_46472_();
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    @Override
    public int m_141937_() {
        return minY;
    }

    @Override
    public int m_141928_() {
        return height;
    }

    public long m_46467_() {
        return gameTime;
    }

    public long getGameTime() {
        return m_46467_();
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources();
        return damageSources;
    }

    public <T> Registry<T> m_246945_(ResourceKey<? extends Registry<? extends T>> key) {
        return m_9598_().m_175515_(key);
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        // Ignores pos and makes a default instance; Minecraft works it out from the difficulty,
        // the day time and how long the chunk has been inhabited.
        return new DifficultyInstance();
    }

    @Override
    @Nullable
    public MinecraftServer m_7654_() {
        return null;
    }

    public boolean m_46749_(BlockPos pos) {
        return !m_151570_(pos);
    }

    public boolean isLoaded(BlockPos pos) {
        return m_46749_(pos);
    }

    public ChunkAccess m_6522_(int x, int z, ChunkStatus status, boolean create) {
        // Ignores status and create and always hands back a chunk, made empty on first ask;
        // Minecraft can give null when create is false.
        return chunks.computeIfAbsent(new ChunkPos(x, z), k -> new ChunkAccess());
    }

    protected Map<ChunkPos, ChunkAccess> chunks() {
        return chunks;
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        // Biomes are kept per x,z column, so y is ignored; Minecraft keeps them per cell of four
        // blocks along all three axes.
        return Biomes.holder(biomes.getOrDefault(columnKey(pos), defaultBiome));
    }

    // Sets the biome of the whole column at pos.
    public void setBiome(BlockPos pos, ResourceKey<Biome> biome) {
        biomes.put(columnKey(pos), biome);
    }

    private static long columnKey(BlockPos pos) {
        return (long) pos.m_123341_() << 32 | pos.m_123343_() & 0xFFFFFFFFL;
    }

    private static BlockState air() {
        return Blocks.f_50016_.m_49966_();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // Outside the build height this gives plain air, where Minecraft gives void air.
        return m_151570_(pos) ? air() : blocks.getOrDefault(pos.m_121878_(), air());
    }

    // Like the game, a missing block entity of a block that has one is made on first ask.
    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        if (m_151570_(pos)) return null;
        BlockEntity be = blockEntities.get(pos.m_121878_());
        BlockState state = m_8055_(pos);
        if (be == null && state.m_155947_() && state.m_60734_() instanceof EntityBlock block) {
            be = block.m_142194_(pos.m_7949_(), state);
            if (be != null) {
                be.m_142339_(this);
                blockEntities.put(pos.m_121878_(), be);
            }
        }
        return be;
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos.m_121878_());
        if (be != null) be.m_7651_();
    }

    // Puts a (loaded) block entity in at its position, in place of the one there.
    public void m_151523_(BlockEntity be) {
        be.m_142339_(this);
        BlockEntity old = blockEntities.put(be.m_58899_().m_121878_(), be);
        if (old != null && old != be) old.m_7651_();
    }

    public List<BlockEntity> blockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    // Runs the ticker that each block entity's block gives for this level.
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void tickBlockEntities() {
        for (BlockEntity be : blockEntities()) {
            BlockState state = be.m_58900_();
            if (!be.m_58901_() && state.m_60734_() instanceof EntityBlock block) {
                BlockEntityTicker ticker = block.m_142354_(this, state, be.m_58903_());
                if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
            }
        }
    }

    // Flags: 1 neighbours, 2 clients, 16 no shape updates, 32 no drops from shape updates, 64 moved by a piston.
    @Override
    public boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (m_151570_(pos)) return false;
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        long key = pos.m_121878_();
        if (state == air()) blocks.remove(key);
        else blocks.put(key, state);
        boolean moved = (flags & 64) != 0;
        boolean sameBlock = old.m_60713_(state.m_60734_());
        if (!f_46443_) old.m_60753_(this, pos, state, moved);
        if (blockEntities.containsKey(key) && (!sameBlock || !state.m_155947_())) m_46747_(pos);
        if (!f_46443_) state.m_60696_(this, pos, old, moved);
        if (state.m_155947_() && m_8055_(pos) == state) {
            BlockEntity be = blockEntities.get(key);
            if (be != null) be.m_155250_(state);
            else m_7702_(pos);
        }
        if (m_8055_(pos) == state) {
            if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
            // Minecraft also updates comparators at this step, on the server, when the new block
            // gives an analog signal; that is not done here.
            if ((flags & 1) != 0) m_46672_(pos, old.m_60734_());
            // Only the direct shape updates run; Minecraft follows them with the indirect ones
            // that blocks such as redstone wire use.
            if ((flags & 16) == 0 && recursionLeft > 0) updateNeighbourShapes(pos, state, flags & ~33, recursionLeft - 1);
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    private void updateNeighbourShapes(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        for (Direction dir : SHAPE_ORDER) {
            BlockPos other = pos.m_121945_(dir);
            BlockState neighbour = m_8055_(other);
            BlockState updated = neighbour.m_60728_(dir.m_122424_(), state, this, other, pos);
            if (updated == neighbour) continue;
            if (updated.m_60795_()) {
                if (!f_46443_) m_7740_(other, (flags & 32) == 0, null, recursionLeft);
            } else {
                m_6933_(other, updated, flags & ~32, recursionLeft);
            }
        }
    }

    public void m_46672_(BlockPos pos, Block changed) {
        // Posts no Forge neighbour-notify event first, so nothing can cancel these updates as it
        // can in Forge.
        for (Direction dir : NEIGHBOUR_ORDER) {
            BlockPos other = pos.m_121945_(dir);
            m_8055_(other).m_60690_(this, other, changed, pos, false);
        }
    }

    // Block entities are not saved per chunk here, so there is nothing to mark.
    public void m_151543_(BlockPos pos) {
    }

    // Sends the block at pos to clients; only the server has any to tell.
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_6933_(pos, m_6425_(pos).m_76188_(), 3 | (isMoving ? 64 : 0), 512);
    }

    @Override
    public boolean m_7740_(BlockPos pos, boolean drop, @Nullable Entity entity, int recursionLeft) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        // Plays no break sound or particles; Minecraft sends that effect before the drops for any
        // block but fire.
        if (drop) Block.m_49881_(state, this, pos, state.m_155947_() ? m_7702_(pos) : null, entity, ItemStack.f_41583_);
        boolean done = m_6933_(pos, state.m_60819_().m_76188_(), 3, recursionLeft);
        if (done) m_220407_(GameEvent.f_157794_, pos, GameEvent.Context.m_223719_(entity, state));
        return done;
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity) || MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        entity.onAddedToWorld();
        // On the server every player in the level tracks every entity in it.
        if (!f_46443_) {
            for (Entity other : entities()) {
                if (other != entity && other instanceof Player player) MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, entity));
                if (other != entity && entity instanceof Player player) MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, other));
            }
        }
        return true;
    }

    public void removeEntity(Entity entity) {
        if (entities.remove(entity)) {
            entity.onRemovedFromWorld();
            MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity));
        }
    }

    // Takes removed entities out of the level.
    protected void removeDeadEntities() {
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_()) removeEntity(e);
        }
    }

    public List<Entity> entities() {
        return new ArrayList<>(entities);
    }

    @Nullable
    public Entity m_6815_(int id) {
        return entities.stream().filter(e -> e.m_19879_() == id).findFirst().orElse(null);
    }

    @Override
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) {
            if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(e)) out.add(e);
        }
        return out;
    }

    @Override
    public List<? extends Player> m_6907_() {
        return entities.stream().filter(e -> e instanceof Player && !e.m_213877_()).map(Player.class::cast).toList();
    }

    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only records the sound in playedSounds; nothing is played or sent to clients.
        playedSounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
    }

    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, x, y, z, sound, source, volume, pitch);
    }

    // Recorded as vanilla sends a count of 0: one particle moving at (xd, yd, zd).
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xd, double yd, double zd) {
        sentParticles.add(new SentParticle(particle, x, y, z, 0, xd, yd, zd, 1.0));
    }

    public void m_220407_(GameEvent event, BlockPos pos, GameEvent.Context context) {
        // Only records the event in gameEvents; no listener, such as a sculk sensor, hears it.
        gameEvents.add(new PostedGameEvent(event, pos.m_7949_(), context));
    }

    public record PlayedSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public record SentParticle(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    }

    public record PostedGameEvent(GameEvent event, BlockPos pos, GameEvent.Context context) {
    }
}
