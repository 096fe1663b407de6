/*
 * Uses an awakened lamp in a server player's inventory to turn one lethal hit into a revive, then
 * heals the player over the following ticks. The damage handler spends a lamp, cancels the damage
 * and resets health and effects. It also writes a saturation pulse count and a delay into the
 * player's persistent data. The end-of-tick handler reads those two tags each tick and applies
 * short saturation bursts until the count runs out or the player dies.
 */
package com.fenberex.nethermod.event;

import com.fenberex.nethermod.block.custom.WarpedPedestalBlock;
import com.fenberex.nethermod.config.NetherConfig;
import com.fenberex.nethermod.effect.CustomEffect;
import com.fenberex.nethermod.item.NetherItems;
import com.fenberex.nethermod.network.LampRevivePacket;
import com.fenberex.nethermod.network.NetherNetwork;
import com.fenberex.nethermod.sound.CustomSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "nether_awakened", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AwakenedLampEvents {

    private static final float REVIVE_HEALTH = 1.0F;
    private static final float REVIVE_TOTEM_SOUND_VOLUME = 0.5F;
    private static final int TICKS_PER_SECOND = 20;
    /**
     * Pulses are 40 ticks apart, and each pulse lasts only one tick, so saturation arrives in
     * short bursts.
     */
    private static final int REVIVE_SATURATION_INTERVAL_TICKS = 2 * TICKS_PER_SECOND;
    private static final int REVIVE_SATURATION_PULSE_TICKS = 1;
    /**
     * Both keys are removed together whenever the schedule ends.
     */
    private static final String SATURATION_PULSES_TAG = "nether_awakened_lamp_saturation_pulses";
    private static final String SATURATION_PULSE_DELAY_TAG = "nether_awakened_lamp_saturation_pulse_delay";

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase on server players gets through, so a pulse schedule advances once per
        // server tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!(event.player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        WarpedPedestalBlock.tickPendingAwakening(serverPlayer);
        tickSaturationPulses(serverPlayer);
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        WarpedPedestalBlock.forgetPlayer(event.getEntity().getUUID());
    }

    /**
     * At LOWEST priority the amount checked here is what remains after higher-priority listeners
     * have changed it.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLethalDamage(LivingDamageEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // A hit counts as lethal when it is at least current health: 6.0 damage at 6.0 health
        // triggers the revive, and 5.9 does not.
        if (event.getAmount() < player.getHealth() ) {
            return;
        }

        // Damage tagged as bypassing invulnerability goes through, and no lamp is spent on it.
        if (event.getSource().is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            return;
        }

        if (!spendOneAwakenedLamp(player)) {
            return;
        }

        event.setAmount(0.0F);
        player.setHealth(REVIVE_HEALTH);
        // Existing effects are cleared first, so only the revive effects remain afterwards.
        player.removeAllEffects();
        addReviveEffect(player, MobEffects.FIRE_RESISTANCE, NetherConfig.ANCIENT_LAMP_FIRE_RESISTANCE_SECONDS.get());
        addReviveEffect(player, CustomEffect.WARP_SHIELD.get(), NetherConfig.ANCIENT_LAMP_WARP_SHIELD_SECONDS.get());
        addReviveEffect(player, CustomEffect.VINE_GRIP.get(), NetherConfig.ANCIENT_LAMP_VINE_GRIP_SECONDS.get());
        addReviveEffect(player, MobEffects.ABSORPTION, NetherConfig.ANCIENT_LAMP_ABSORPTION_SECONDS.get());
        int saturationRestoreTicks = NetherConfig.ANCIENT_LAMP_SATURATION_SECONDS.get() * TICKS_PER_SECOND;
        // This is ceiling division of the configured duration by the interval: 9 seconds is 180
        // ticks, and (180 + 39) / 40 = 5 pulses. A value of 0 seconds gives 0 pulses, which the
        // tick handler skips.
        int saturationPulseCount = (saturationRestoreTicks + REVIVE_SATURATION_INTERVAL_TICKS - 1) / REVIVE_SATURATION_INTERVAL_TICKS;
        player.getPersistentData().putInt(SATURATION_PULSES_TAG, saturationPulseCount);
        // A delay of 0 makes the first pulse fire on the player's next end-of-tick.
        player.getPersistentData().putInt(SATURATION_PULSE_DELAY_TAG, 0);

        // The packet goes only to the revived player. The sounds play at mid-body height with no
        // excluded player, so nearby players hear them too.
        NetherNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new LampRevivePacket());
        double soundY = player.getY() + player.getBbHeight() * 0.5D;
        player.serverLevel().playSound(null, player.getX(), soundY, player.getZ(), SoundEvents.TOTEM_USE,
                SoundSource.PLAYERS, REVIVE_TOTEM_SOUND_VOLUME, 1.0F);
        player.serverLevel().playSound(null, player.getX(), soundY, player.getZ(), CustomSounds.WARPED_LAMP_FIZZ_SOUND.get(),
                SoundSource.PLAYERS, 1.0F, 2.0F);
    }

    /**
     * A non-positive duration skips the effect; otherwise it lasts seconds times 20 ticks at
     * amplifier 0.
     */
    private static void addReviveEffect(ServerPlayer player, MobEffect effect, int seconds) {
        if (seconds <= 0) {
            return;
        }
        player.addEffect(new MobEffectInstance(effect, seconds * TICKS_PER_SECOND, 0));
    }

    private static void tickSaturationPulses(ServerPlayer player) {
        CompoundTag persistentData = player.getPersistentData();
        int remainingPulses = persistentData.getInt(SATURATION_PULSES_TAG);
        if (remainingPulses <= 0) {
            return;
        }

        // If the player is dead, the remaining schedule is dropped, so pulses do not carry past
        // death.
        if (!player.isAlive()) {
            persistentData.remove(SATURATION_PULSES_TAG);
            persistentData.remove(SATURATION_PULSE_DELAY_TAG);
            return;
        }

        int delayTicks = persistentData.getInt(SATURATION_PULSE_DELAY_TAG);
        if (delayTicks > 0) {
            persistentData.putInt(SATURATION_PULSE_DELAY_TAG, delayTicks - 1);
            return;
        }

        // This is a one-tick saturation instance with no ambient flag, no particles and no icon.
        player.addEffect(new MobEffectInstance(MobEffects.SATURATION, REVIVE_SATURATION_PULSE_TICKS, 0, false, false, false));

        if (remainingPulses == 1) {
            persistentData.remove(SATURATION_PULSES_TAG);
            persistentData.remove(SATURATION_PULSE_DELAY_TAG);
            return;
        }

        persistentData.putInt(SATURATION_PULSES_TAG, remainingPulses - 1);
        // Storing 39 accounts for the tick that just fired, so 39 countdown ticks plus the next
        // firing tick put pulses 40 ticks apart.
        persistentData.putInt(SATURATION_PULSE_DELAY_TAG, REVIVE_SATURATION_INTERVAL_TICKS - 1);
    }

    /**
     * Scans slots in index order, spends one lamp from the first awakened lamp stack found, and
     * returns false if there is none.
     */
    private static boolean spendOneAwakenedLamp(ServerPlayer player) {
        Inventory inventory = player.getInventory();

        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (!stack.is(NetherItems.WARPED_LAMP_AWAKENED_ITEM.get())) {
                continue;
            }

            ItemStack extinguishedLamp = new ItemStack(NetherItems.WARPED_LAMP_OFF_ITEM.get());
            // A lone lamp is swapped in place for an extinguished one, so no free slot is needed.
            if (stack.getCount() == 1) {
                inventory.setItem(slot, extinguishedLamp);
                return true;
            }

            stack.shrink(1);
            // If the inventory cannot take the extinguished lamp, it is dropped at the player.
            if (!inventory.add(extinguishedLamp)) {
                player.drop(extinguishedLamp, false);
            }
            return true;
        }

        return false;
    }
}
