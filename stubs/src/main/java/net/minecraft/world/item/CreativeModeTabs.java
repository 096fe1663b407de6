// Plain stand-in for Minecraft 1.20.1 (see README): vanilla creative tabs.
package net.minecraft.world.item;

public class CreativeModeTabs {
}
