// Plain stand-in for Minecraft 1.20.1 (see README): one trade.
package net.minecraft.world.item.trading;

public class MerchantOffer {
}
