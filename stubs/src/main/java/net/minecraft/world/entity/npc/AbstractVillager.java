// Plain stand-in for Minecraft 1.20.1 (see README): a mob that trades.
package net.minecraft.world.entity.npc;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends AgeableMob {
    @Nullable
    private Player tradingPlayer;
    @Nullable
    protected MerchantOffers f_35261_;

    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    /** The offers, made by updateTrades the first time they are asked for. */
    public MerchantOffers m_6616_() {
        if (f_35261_ == null) {
            f_35261_ = new MerchantOffers();
            m_7604_();
        }
        return f_35261_;
    }

    protected abstract void m_7604_();

    protected abstract void m_8058_(MerchantOffer offer);

    public abstract SoundEvent m_7596_();

    protected abstract SoundEvent m_6068_(boolean yesSound);

    public boolean m_7826_() {
        return true;
    }

    public boolean m_35306_() {
        return tradingPlayer != null;
    }

    public void m_7189_(@Nullable Player player) {
        tradingPlayer = player;
    }

    @Nullable
    public Player m_7962_() {
        return tradingPlayer;
    }

    /** The stand-in has no trading screen: the player becomes the trading player, who trades through the offers and notifyTrade. */
    public void m_45301_(Player player, Component name, int level) {
        m_7189_(player);
    }

    /** A trade was made: the offer is used once more, XP is rewarded and the trade sound plays. */
    public void m_6996_(MerchantOffer offer) {
        offer.m_45374_();
        m_8058_(offer);
        m_35310_();
    }

    public void m_35310_() {
        SoundEvent sound = m_7596_();
        if (sound != null) m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), m_6121_(), 1.0F);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Minecraft writes no Offers tag for an empty offer list; this stub always writes it.
        tag.m_128365_("Offers", m_6616_().m_45388_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128425_("Offers", 10)) f_35261_ = new MerchantOffers(tag.m_128469_("Offers"));
    }
}
