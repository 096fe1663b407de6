// Plain stand-in for Minecraft 1.20.1 (see README): the kinds of synced entity data.
package net.minecraft.network.syncher;

import java.util.Optional;

import net.minecraft.world.level.block.state.BlockState;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> f_135028_ = v -> v;
    public static final EntityDataSerializer<Boolean> f_135035_ = v -> v;
    public static final EntityDataSerializer<Optional<BlockState>> f_268618_ = v -> v;
}
