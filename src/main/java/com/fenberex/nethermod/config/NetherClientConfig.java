/*
 * Defines two client settings for how the Warpedman is drawn: a glow brightness multiplier limited
 * to 0.1..2.0 with default 0.5, and a switch for the chest bud pulse layer. The static block
 * defines both inside a warpedman section and pops back to the root, then SPEC is built from the
 * same builder.
 */
package com.fenberex.nethermod.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class NetherClientConfig {

    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.DoubleValue WARPEDMAN_GLOW_BRIGHTNESS;
    public static final ForgeConfigSpec.BooleanValue WARPEDMAN_PULSE_ENABLED;

    static {
        BUILDER.comment("Warpedman visual settings.").push("warpedman");
        WARPEDMAN_GLOW_BRIGHTNESS = BUILDER
                .comment(
                        "Brightness multiplier for the Warpedman's glow layers.",
                        "0.5 = default (50% of the original). 1.0 = original brightness. 2.0 = double.",
                        "Note: layers that are already fully bright in the original (eyes, limb tips) do not get brighter above 1.0."
                )
                .defineInRange("glowBrightness", 0.5, 0.1, 2.0);
        WARPEDMAN_PULSE_ENABLED = BUILDER
                .comment(
                        "Whether the Warpedman's chest bud pulse glow layer is active.",
                        "Set to false to never draw the bud pulse (calm steady glow + limited pulsing)."
                )
                .define("pulseEnabled", true);
        BUILDER.pop();
    }

    /**
     * Sits below the static block because initializers run top to bottom, so build() already sees
     * both values; placed above the block, the spec would be built empty.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private NetherClientConfig() {}
}
