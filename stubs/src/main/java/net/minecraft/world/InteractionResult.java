// Plain stand-in for Minecraft 1.20.1 (see README): the result of an interaction.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, CONSUME_PARTIAL, PASS, FAIL;
}
