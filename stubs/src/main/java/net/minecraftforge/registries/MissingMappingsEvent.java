// Plain stand-in for Forge 47 (see README): posted with the ids a loaded save holds that a registry no longer has; listeners may remap them.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class MissingMappingsEvent extends Event {
    private final Map<ResourceKey<? extends Registry<?>>, List<Mapping<?>>> mappings = new LinkedHashMap<>();

    public MissingMappingsEvent(Map<ResourceKey<? extends Registry<?>>, List<ResourceLocation>> missing) {
        missing.forEach((key, ids) -> mappings.put(key, new ArrayList<>(ids.stream().map(Mapping::new).toList())));
    }

    @SuppressWarnings("unchecked")
    public <T> List<Mapping<T>> getAllMappings(ResourceKey<? extends Registry<T>> registryKey) {
        return (List<Mapping<T>>) (List<?>) mappings.getOrDefault(registryKey, List.of());
    }

    public <T> List<Mapping<T>> getMappings(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return getAllMappings(registryKey).stream().filter(m -> m.getKey().m_135827_().equals(namespace)).toList();
    }

    public static class Mapping<T> {
        private final ResourceLocation key;
        private T target;

        Mapping(ResourceLocation key) {
            this.key = key;
        }

        public ResourceLocation getKey() {
            return key;
        }

        /**
         * Only remapping is offered here; Forge's mapping also has ignore, warn and fail.
         */
        public void remap(T target) {
            this.target = target;
        }

        /** The value the loader puts in place of the missing id, or null when no listener remapped it. */
        public T getTarget() {
            return target;
        }
    }
}
