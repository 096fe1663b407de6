// Plain stand-in for Forge 47 (see README): Forge's own registrations.
package net.minecraftforge.common;

public class ForgeMod {
}
