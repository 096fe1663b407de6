// Plain stand-in for Forge 47 (see README): a holder filled when its registry's RegisterEvent runs.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final IForgeRegistry<T> registry;
    private T value;

    RegistryObject(ResourceLocation id) {
        this(id, null);
    }

    private RegistryObject(ResourceLocation id, IForgeRegistry<T> registry) {
        this.id = id;
        this.registry = registry;
    }

    /** A holder that looks its value up in the registry when first asked. */
    public static <T> RegistryObject<T> create(ResourceLocation id, IForgeRegistry<T> registry) {
        return new RegistryObject<>(id, registry);
    }

    void bind(T value) {
        this.value = value;
    }

    public ResourceLocation getId() {
        return id;
    }

    public boolean isPresent() {
        if (value == null && registry != null) {
            value = registry.getValue(id);
        }
        return value != null;
    }

    @Override
    public T get() {
        if (!isPresent()) {
            throw new NullPointerException("Registry Object not present: " + id);
        }
        return value;
    }

    @Override
    public String toString() {
        return "RegistryObject{" + id + "}";
    }
}
