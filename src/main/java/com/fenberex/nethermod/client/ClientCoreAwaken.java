/*
 * Tracks a single client-side core awakening animation: start() records a pedestal position, the
 * first getElapsedTicks call stamps the start tick, and the state clears itself once the full
 * animation window passes.
 */
package com.fenberex.nethermod.client;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;

/**
 * 客户端核心唤醒动画状态。
 */
public class ClientCoreAwaken {

    public static final int TRAVEL_TICKS = 20;
    public static final int SCREEN_EFFECT_TICKS = 30;

    /**
     * Both sentinels are -1, so callers can treat any negative elapsed value as inactive.
     */
    private static final long NOT_STARTED = -1L;
    private static final long INACTIVE = -1L;

    @Nullable
    private static volatile BlockPos pedestalPos = null;
    /** 游戏时间戳，首次查询时填充；动画时长流逝后自动 clear() */
    private static volatile long startTick = NOT_STARTED;

    public static void start(BlockPos pos) {
        pedestalPos = pos.m_7949_();
        // Resetting the stamp makes a restart during an animation time again from the next query.
        startTick = NOT_STARTED;
    }

    public static void clear() {
        pedestalPos = null;
        startTick = NOT_STARTED;
    }

    @Nullable
    public static BlockPos getPedestalPos() {
        return pedestalPos;
    }

    /** 获取动画已播放的游戏 tick 数；动画结束或未激活时返回 INACTIVE */
    public static long getElapsedTicks(long currentGameTime) {
        if (pedestalPos == null) {
            return INACTIVE;
        }
        if (startTick == NOT_STARTED) {
            startTick = currentGameTime;
        }
        long elapsed = currentGameTime - startTick;
        // The window is 20+30=50 ticks: elapsed 0 to 49 is returned, while 50 or more, or game
        // time below the stamp, ends the animation.
        if (elapsed < 0 || elapsed >= TRAVEL_TICKS + SCREEN_EFFECT_TICKS) {
            clear();
            return INACTIVE;
        }
        return elapsed;
    }
}
