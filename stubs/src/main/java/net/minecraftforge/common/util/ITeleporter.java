// Plain stand-in for Forge 47 (see README): moves an entity to another level.
package net.minecraftforge.common.util;

public interface ITeleporter {
}
