// Plain stand-in for Minecraft 1.20.1 (see README): a merchant's trades.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

public class MerchantOffers extends ArrayList<MerchantOffer> {
}
