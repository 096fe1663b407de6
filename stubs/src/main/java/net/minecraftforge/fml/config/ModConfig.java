// Plain stand-in for Forge 47 (see README): one registered config and the file it is read from.
package net.minecraftforge.fml.config;

import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    /**
     * There is no SERVER type here, unlike Forge, which also has per-world server configs.
     */
    public enum Type {
        COMMON, CLIENT;

        public String extension() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public Type getType() {
        return type;
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }

    public String getFileName() {
        return modId + "-" + type.extension() + ".toml";
    }

    /** Reads config/<modid>-<type>.toml under the game directory, writing the defaults when it is missing. */
    public void load(Path gameDir) {
        spec.load(gameDir.resolve("config").resolve(getFileName()));
    }
}
