/*
 * Works out the warp shield's animation phase for each entity for WarpShieldLayer. The form phase
 * is timed in wall-clock milliseconds, kept per entity UUID in two concurrent maps, and restarts
 * whenever the entity has not been queried for more than GAP_GRACE_MS. The end phase uses the
 * effect instance's remaining time. get returns null when neither phase applies.
 */
package com.fenberex.nethermod.client.renderer;

import com.fenberex.nethermod.effect.CustomEffect;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public final class WarpShieldState {
    public static final ResourceLocation TEXTURE =
            new ResourceLocation("nether_awakened", "textures/effect/warp_shield.png");

    public static final float R = 0.15686275f;
    public static final float G = 0.9019608f;
    public static final float B = 0.6901961f;

    /**
     * Form runs 6 ticks and end runs the final 10 ticks, both in 50 ms game ticks.
     */
    public static final int FORM_TICKS = 6;
    public static final int END_TICKS = 10;
    public static final float PEAK_ALPHA = 0.35f;

    public enum Phase { FORM, END }

    private static final long GAP_GRACE_MS = 1500L;

    private static final Map<UUID, Long> FORM_START_MS = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> LAST_PRESENT_MS = new ConcurrentHashMap<>();

    public final Phase phase;
    public final float progress;
    public final float alpha;

    private WarpShieldState(Phase phase, float progress, float alpha) {
        this.phase = phase;
        this.progress = progress;
        this.alpha = alpha;
    }

    /**
     * Each call stamps the entity as seen now. If a call comes more than 1.5 s after the last one,
     * or is the first, the form timer restarts, so this must be queried every frame for the
     * animation to run once.
     */
    public static float formElapsedTicks(UUID id) {
        long now = System.currentTimeMillis();
        Long last = LAST_PRESENT_MS.get(id);
        Long start = FORM_START_MS.get(id);
        if (start == null || last == null || now - last > GAP_GRACE_MS) {
            start = now;
            FORM_START_MS.put(id, start);
        }
        LAST_PRESENT_MS.put(id, now);
        // Milliseconds ÷ 50 gives ticks, so 150 ms reads as 3.
        return (now - start) / 50f;
    }

    public static WarpShieldState get(LivingEntity entity, float partialTick) {
        MobEffectInstance inst = entity.m_21124_(CustomEffect.WARP_SHIELD.get());
        if (inst == null) return null;

        float formElapsed = formElapsedTicks(entity.m_20148_());
        float remaining = inst.m_19557_() - partialTick;

        // Form is tested first, so a shield that is still forming shows forming even inside its
        // last END_TICKS.
        if (formElapsed < FORM_TICKS) {
            float p = Mth.m_14036_(formElapsed / FORM_TICKS, 0f, 1f);
            // At 3 ticks, p = 0.5 and alpha = 0.35 × 0.75 = 0.2625, so the shell fades as it
            // closes in.
            float alpha = PEAK_ALPHA * (1f - p * p);
            return new WarpShieldState(Phase.FORM, p, alpha);
        }
        if (remaining < END_TICKS) {
            // With 4 ticks remaining, q = 0.4, giving progress 0.6 and alpha 0.14.
            float q = Mth.m_14036_(remaining / END_TICKS, 0f, 1f);
            return new WarpShieldState(Phase.END, 1f - q, PEAK_ALPHA * q);
        }
        return null;
    }

    /**
     * x = 0.5 gives 1 - 0.125 = 0.875: fast at first, then slowing toward 1.
     */
    public static float easeOutCubic(float x) {
        float oneMinusX = 1f - x;
        return 1f - oneMinusX * oneMinusX * oneMinusX;
    }
}
