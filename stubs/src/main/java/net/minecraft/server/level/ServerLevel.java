// Plain stand-in for Minecraft 1.20.1 (see README): a level on the server.
package net.minecraft.server.level;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int minY, int height) {
        super(dimension, false, minY, height);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    public long m_7328_() {
        return server.seed;
    }

    @Override
    public GameRules m_46469_() {
        return server.m_129900_();
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    // Saves the saved data and the chunks' structure starts to NBT and reads them back from there, as after a restart.
    public void saveAndReloadData() {
        dataStorage.m_78151_();
        dataStorage = new DimensionDataStorage(dataStorage.saved);
        StructurePieceSerializationContext context = new StructurePieceSerializationContext(m_215082_());
        chunks().values().forEach(chunk -> chunk.m_6633_().replaceAll((s, start) -> StructureStart.load(context, start.save(context))));
    }

    public StructureTemplateManager m_215082_() {
        return server.m_236738_();
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    public ServerChunkCache getChunkSource() {
        return m_7726_();
    }

    // The spawn point: the surface at the origin column.
    public BlockPos m_220360_() {
        // Computed on each call here, where Minecraft returns the spawn stored in the level data,
        // which need not be at the origin column.
        return m_5452_(Heightmap.Types.MOTION_BLOCKING, BlockPos.f_121853_);
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return entities.stream().filter(e -> e instanceof ServerPlayer && !e.m_213877_()).map(ServerPlayer.class::cast).toList();
    }

    @Nullable

    public void addDuringTeleport(Entity entity) {
        m_7967_(entity);
    }

    // Recorded; returns how many players are within 32 blocks (512 for particles that override the limit).
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        sentParticles.add(new SentParticle(type, x, y, z, count, dx, dy, dz, speed));
        double range = type.m_6012_().m_107661_() ? 512 : 32;
        return (int) m_6907_().stream().filter(p -> p.m_20275_(x, y, z) < range * range).count();
    }

    // Over the structure starts recorded in this level: the nearest within radius chunks whose structure is in the tag.
    @Nullable
    public BlockPos m_215011_(TagKey<Structure> tag, BlockPos pos, int radius, boolean skipKnownStructures) {
        // Searches only starts already stored in chunks and never reads skipKnownStructures;
        // Minecraft can also locate structures in chunks not yet generated.
        ChunkPos center = new ChunkPos(pos);
        BlockPos best = null;
        double bestSq = Double.MAX_VALUE;
        for (Map.Entry<ChunkPos, ChunkAccess> chunk : chunks().entrySet()) {
            ChunkPos cp = chunk.getKey();
            if (Math.max(Math.abs(cp.x - center.x), Math.abs(cp.z - center.z)) > radius) continue;
            for (Map.Entry<Structure, StructureStart> start : chunk.getValue().m_6633_().entrySet()) {
                if (!start.getValue().m_73603_() || !tag.contains(start.getKey())) continue;
                BlockPos at = new BlockPos(cp.m_45604_() + 8, 32, cp.m_45605_() + 8);
                double dx = at.m_123341_() - pos.m_123341_(), dz = at.m_123343_() - pos.m_123343_();
                if (dx * dx + dz * dz < bestSq) {
                    bestSq = dx * dx + dz * dz;
                    best = at;
                }
            }
        }
        return best;
    }

    /**
     * The block update a client in this dimension gets: the block at pos is set in the client's level, and the
     * block entity's update packet, where it gives one, is loaded into the client's block entity.
     */
    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        Minecraft client = Minecraft.m_91087_();
        ClientLevel level = client == null ? null : client.f_91073_;
        if (level == null || !level.m_46472_().equals(m_46472_())) return;
        BlockState state = m_8055_(pos);
        level.m_7731_(pos, state, 19);
        BlockEntity copy = level.m_7702_(pos);
        if (copy != null && m_7702_(pos).m_58483_() instanceof ClientboundBlockEntityDataPacket packet) {
            // The tag is loaded directly, so a block entity's own Forge onDataPacket is skipped,
            // unlike Minecraft's client, which hands it the packet.
            copy.m_142466_(packet.getTag());
        }
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        gameTime++;
        for (Entity entity : entities()) {
            if (!entity.m_213877_()) entity.m_8119_();
        }
        removeDeadEntities();
        tickBlockEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }
}
