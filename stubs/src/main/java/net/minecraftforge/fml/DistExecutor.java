// Plain stand-in for Forge 47 (see README): runs code for one side.
package net.minecraftforge.fml;

public class DistExecutor {
}
