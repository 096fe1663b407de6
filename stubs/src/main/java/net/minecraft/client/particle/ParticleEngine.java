// Plain stand-in for Minecraft 1.20.1 (see README): makes particles through the registered providers and ticks them.
package net.minecraft.client.particle;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import com.mojang.blaze3d.vertex.BufferBuilder;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    private static final int MAX_PARTICLES = 16384;
    /** No sprite sheets are loaded: each type gets this many blank sprites, side by side in u. */
    private static final int SPRITES_PER_SET = 4;

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    /** Live particles, oldest first. */
    public final Deque<Particle> particles = new ArrayDeque<>();
    /** The vertices of the last render, by particle render type. */
    public final Map<ParticleRenderType, BufferBuilder> drawn = new LinkedHashMap<>();

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        List<TextureAtlasSprite> sprites = IntStream.range(0, SPRITES_PER_SET).mapToObj(i -> new TextureAtlasSprite(
                new ResourceLocation(id.m_135827_(), id.m_135815_() + "_" + i),
                i / (float) SPRITES_PER_SET, (i + 1) / (float) SPRITES_PER_SET, 0, 1)).toList();
        providers.put(type, registration.create(new SpriteSet() {
            @Override
            public TextureAtlasSprite m_5819_(int age, int lifetime) {
                // Lifetime 0 and ages past the lifetime are clamped here; Minecraft's sprite set
                // divides by the lifetime and indexes without checks.
                return sprites.get(lifetime <= 0 ? 0 : Math.min(age * (SPRITES_PER_SET - 1) / lifetime, SPRITES_PER_SET - 1));
            }

            @Override
            public TextureAtlasSprite m_213979_(RandomSource random) {
                return sprites.get(random.m_188503_(SPRITES_PER_SET));
            }
        }));
    }

    /** Makes a particle through the provider of the options' type and keeps it; null when none is registered. */
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(ClientLevel level, T options, double x, double y, double z,
                                                               double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.m_6012_());
        Particle particle = provider == null ? null : provider.m_6966_(options, level, x, y, z, xd, yd, zd);
        if (particle != null) {
            // One cap over all particles; Minecraft caps each render type's queue at this size
            // separately.
            if (particles.size() >= MAX_PARTICLES) {
                particles.removeFirst();
            }
            // Kept at once; Minecraft queues new particles and adds them to the live ones on its
            // next tick.
            particles.add(particle);
        }
        return particle;
    }

    public void m_107388_() {
        particles.forEach(Particle::m_5989_);
        particles.removeIf(p -> !p.m_107276_());
    }

    public void render(Camera camera, float partialTick) {
        drawn.clear();
        for (Particle particle : particles) {
            particle.m_5744_(drawn.computeIfAbsent(particle.m_7556_(), t -> new BufferBuilder()), camera, partialTick);
        }
    }
}
