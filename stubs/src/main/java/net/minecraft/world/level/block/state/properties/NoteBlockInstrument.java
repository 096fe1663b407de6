// Plain stand-in for Minecraft 1.20.1 (see README): a note block sound.
package net.minecraft.world.level.block.state.properties;

public enum NoteBlockInstrument {
    HARP, BASEDRUM, BASS;
}
