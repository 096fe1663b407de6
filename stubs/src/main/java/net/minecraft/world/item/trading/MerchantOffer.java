// Plain stand-in for Minecraft 1.20.1 (see README): one trade.
package net.minecraft.world.item.trading;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack baseCostA;
    private final ItemStack costB;
    private final ItemStack result;
    private int uses;
    private final int maxUses;
    private final boolean rewardExp;
    private int specialPriceDiff;
    private final int demand;
    private final float priceMultiplier;
    private final int xp;

    public MerchantOffer(ItemStack costA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(costA, ItemStack.f_41583_, result, 0, maxUses, xp, priceMultiplier, 0, true);
    }

    public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int uses, int maxUses, int xp, float priceMultiplier, int demand, boolean rewardExp) {
        this.baseCostA = costA;
        this.costB = costB;
        this.result = result;
        this.uses = uses;
        this.maxUses = maxUses;
        this.xp = xp;
        this.priceMultiplier = priceMultiplier;
        this.demand = demand;
        this.rewardExp = rewardExp;
    }

    public MerchantOffer(CompoundTag tag) {
        // Reads each key without a default; Minecraft takes 4 max uses, 1 xp and rewarded
        // experience when those keys are absent.
        this(ItemStack.m_41712_(tag.m_128469_("buy")), ItemStack.m_41712_(tag.m_128469_("buyB")), ItemStack.m_41712_(tag.m_128469_("sell")),
                tag.m_128451_("uses"), tag.m_128451_("maxUses"), tag.m_128451_("xp"), tag.m_128457_("priceMultiplier"),
                tag.m_128451_("demand"), tag.m_128471_("rewardExp"));
        specialPriceDiff = tag.m_128451_("specialPrice");
    }

    public ItemStack m_45352_() {
        return baseCostA;
    }

    /** The first cost as asked now: base count plus the demand surcharge and the special price, kept within 1..max stack. */
    public ItemStack m_45358_() {
        int base = baseCostA.m_41613_();
        int surcharge = Math.max(0, (int) Math.floor(base * demand * priceMultiplier));
        ItemStack cost = baseCostA.m_41777_();
        cost.m_41764_(Math.max(1, Math.min(baseCostA.m_41741_(), base + surcharge + specialPriceDiff)));
        return cost;
    }

    public ItemStack getResult() {
        return result;
    }

    public int getUses() {
        return uses;
    }

    public void m_45359_(int diff) {
        specialPriceDiff = diff;
    }

    public void m_45374_() {
        uses++;
    }

    public void m_45372_() {
        uses = 0;
    }

    public boolean m_45380_() {
        return uses >= maxUses;
    }

    public boolean m_45383_() {
        return rewardExp;
    }

    /** The offered stacks pay the current costs (same items, enough of them). */
    public boolean satisfiedBy(ItemStack a, ItemStack b) {
        return pays(a, m_45358_()) && pays(b, costB);
    }

    private static boolean pays(ItemStack offered, ItemStack cost) {
        // Compares only item and count; Minecraft also wants the offered stack to hold the cost's
        // tag data.
        return cost.m_41619_() || offered.m_41720_() == cost.m_41720_() && offered.m_41613_() >= cost.m_41613_();
    }

    /** Takes the costs out of the offered stacks when they pay; the caller hands out a copy of the result. */
    public boolean take(ItemStack a, ItemStack b) {
        if (!satisfiedBy(a, b)) return false;
        a.m_41774_(m_45358_().m_41613_());
        if (!costB.m_41619_()) b.m_41774_(costB.m_41613_());
        return true;
    }

    public CompoundTag createTag() {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("buy", baseCostA.m_41739_(new CompoundTag()));
        tag.m_128365_("buyB", costB.m_41739_(new CompoundTag()));
        tag.m_128365_("sell", result.m_41739_(new CompoundTag()));
        tag.m_128405_("uses", uses);
        tag.m_128405_("maxUses", maxUses);
        tag.m_128379_("rewardExp", rewardExp);
        tag.m_128405_("xp", xp);
        tag.m_128350_("priceMultiplier", priceMultiplier);
        tag.m_128405_("specialPrice", specialPriceDiff);
        tag.m_128405_("demand", demand);
        return tag;
    }
}
