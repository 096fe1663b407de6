// Plain stand-in for Minecraft 1.20.1 (see README): a kind of block entity.
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T extends BlockEntity> {
    public static class Builder<T extends BlockEntity> {
    }

    public interface BlockEntitySupplier<T extends BlockEntity> {
    }
}
