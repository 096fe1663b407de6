package com.fenberex.nethermod;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import com.mojang.blaze3d.vertex.BufferBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.network.NetworkRegistry;

/**
 * Base of every test: the game is booted once per test run, through the start's own route, with
 * configs read from target/test-game/config (absent, so the defaults).
 */
public abstract class TestGame {

    /**
     * Loaded in a static initialiser, so the game boots once per JVM, before any test class's own
     * static fields run. Dist.CLIENT gives both a server and a client to test against.
     */
    public static final FMLLoader.Game GAME = FMLLoader.load(Path.of("target", "test-game"), Dist.CLIENT);

    /**
     * Incremented before each use, so the first area sits at x 4096 and no test ever gets x 0.
     */
    private static final AtomicInteger AREAS = new AtomicInteger();
    private static ServerPlayer current;

    public static ServerLevel overworld() {
        return GAME.server().m_129783_();
    }

    /** A fresh spot at y 64, 4096 blocks from every other test's, so tests don't see each other. */
    public static BlockPos area() {
        // The third call, for instance, gives x 12288, 4096 blocks from the second.
        return new BlockPos(4096 * AREAS.incrementAndGet(), 64, 0);
    }

    /** A square of the block one below pos, radius blocks out each way. */
    public static void floor(Level level, BlockPos pos, int radius, Block block) {
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                level.m_46597_(pos.m_7918_(dx, -1, dz), block.m_49966_());
            }
        }
    }

    /**
     * Logs in a new survival player standing at pos, who also receives what the server sends to
     * the client, and puts the client's player there; the previous test's player logs out.
     */
    public static ServerPlayer player(ServerLevel level, BlockPos pos) {
        // Only one test player is online at a time. The previous one logs out before the next is
        // made.
        if (current != null) {
            GAME.server().m_6846_().m_11286_(current);
        }
        ServerPlayer player = new ServerPlayer(GAME.server(), level);
        player.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        NetworkRegistry.localPlayer = () -> player;
        GAME.server().m_6846_().placeNewPlayer(player);
        // The client's player is moved to the server player's spot, so the client renders the
        // scene from where that player stands.
        GAME.client().f_91074_.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        current = player;
        return player;
    }

    /** The player right-clicks the top of the block at pos with what it holds in its main hand. */
    public static InteractionResult rightClick(ServerPlayer player, BlockPos pos) {
        // The hit lands in the middle of the top face: the block's centre raised half a block,
        // with face UP.
        return player.f_8941_.m_7179_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pos).m_82520_(0, 0.5, 0), Direction.UP, pos, false));
    }

    /** The vertices the client's last frame drew with a texture whose path passes the test. */
    public static List<BufferBuilder.Vertex> drawnWith(Predicate<String> texturePath) {
        // Render types without a texture are dropped before the path test. The vertices of every
        // matching buffer are joined into one list.
        return GAME.client().levelRenderer.buffers.buffers.entrySet().stream()
                .filter(e -> e.getKey().texture() != null && texturePath.test(e.getKey().texture().m_135815_()))
                .flatMap(e -> e.getValue().vertices.stream()).toList();
    }

    public static void tick(int ticks) {
        // A count of zero or less runs no tick.
        for (int i = 0; i < ticks; i++) {
            GAME.tick();
        }
    }
}
