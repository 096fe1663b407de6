/*
 * Drives a friendly Warpling toward the player stored in its group data. Before the shovel is
 * given, a run goes on continuously: the warpling approaches, then hops and follows the player. If
 * it is the carrier, after CARRIER_JUMP_TICKS near the player it throws the magical shovel and a
 * warped lamp and marks the shovel as given. After that, m_8036_ starts only on a
 * REAPPROACH_INTERVAL schedule with a 50% roll, and each such run ends once the warpling comes
 * within GATHER_DIST.
 */
package com.fenberex.nethermod.entity.custom.goal;

import com.fenberex.nethermod.block.entity.WarpedLampLocationData;
import com.fenberex.nethermod.entity.custom.Warpling;
import com.fenberex.nethermod.item.NetherItems;
import com.fenberex.nethermod.sound.CustomSounds;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class FriendlyGoal extends Goal {
    private static final double GATHER_DIST = 2.0;
    private static final double SPEED = 1.0;
    /** After approaching the player at gift time, this many ticks to stand there hopping before the shovel + (on/off) warped lamp drop. */
    private static final int CARRIER_JUMP_TICKS = 20 * 5;
    private static final int REAPPROACH_INTERVAL = 20 * 10;
    /** Once inside GATHER_DIST the warpling stops; it only re-paths to the player after it drifts
     *  beyond this distance, giving the hysteresis that stops it wiggling at the edge. */
    private static final double FOLLOW_DIST = GATHER_DIST + 1.0;
    /** Ticks between moveTo refreshes while following. */
    private static final int FOLLOW_REPATH_TICKS = 5;
    private final Warpling warpling;
    private Player player;
    private long nextApproachTime = -1;
    private boolean postGift;
    private boolean arrived;
    private int carrierJumpTicks;
    /** Hysteresis: only chase again once the player wanders past FOLLOW_DIST. */
    private boolean following;
    private int followRepathTicks;

    public FriendlyGoal(Warpling warpling) {
        this.warpling = warpling;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if(!warpling.getGroupData().isFriendly()) {
            return false;
        }
        player = warpling.getGroupData().getPlayer(warpling.m_9236_());
        if(player == null) {
            return false;
        }

        // Until the shovel is given, always go to the player; afterwards only now and then.
        if (!warpling.getGroupData().isShovelGiven()) {
            return true;
        }

        long gameTime = warpling.m_9236_().m_46467_();
        // The first post-gift check only arms the timer, delaying the first visit by
        // REAPPROACH_INTERVAL (200 ticks).
        if(nextApproachTime < 0) {
            nextApproachTime = gameTime + REAPPROACH_INTERVAL;
            return false;
        }
        if(gameTime < nextApproachTime) {
            return false;
        }
        // Rescheduled before the roll, so a failed roll still waits a full interval.
        nextApproachTime = gameTime + REAPPROACH_INTERVAL;
        return warpling.m_217043_().m_188503_(2) == 0;
    }

    @Override
    public void m_8056_() {
        arrived = false;
        carrierJumpTicks = 0;
        following = false;
        followRepathTicks = 0;
        // Fixed once per run: a run that starts before the gift ends through m_8045_ when the
        // shovel flag flips, rather than switching to the post-gift arrival rule.
        postGift = warpling.getGroupData().isShovelGiven();
        warpling.m_21573_().m_5624_(player, SPEED);
    }

    @Override
    public boolean m_8045_() {
        if (player == null || !player.m_6084_()) {
            return false;
        }
        if (!warpling.getGroupData().isFriendly()) {
            return false;
        }
        if (postGift) {
            return !arrived;
        }
        return !warpling.getGroupData().isShovelGiven();
    }

    @Override
    public void m_8037_() {
        // Plain, unsquared distance, so GATHER_DIST and FOLLOW_DIST are compared in blocks.
        double dist = warpling.m_20182_().m_82554_(player.m_20182_());
        if(!arrived) {
            warpling.m_21563_().m_148051_(player);
            if(dist <= GATHER_DIST) {
                arrived = true;
                warpling.m_21573_().m_26573_();
                if(!warpling.m_9236_().f_46443_) {
                    warpling.m_9236_().m_6263_(null, warpling.m_20185_(), warpling.m_20186_(), warpling.m_20189_(), CustomSounds.WARPLING_FRIENDLY_SOUND.get(), SoundSource.NEUTRAL, 0.1f, 1.0f);
                }
            } else if(warpling.m_21573_().m_26571_()) {
                warpling.m_21573_().m_5624_(player, SPEED);
            }
            return;
        }

        warpling.m_21563_().m_148051_(player);
        // Post-gift visits stop here: arrived is now true, so m_8045_ returns false.
        if(postGift) {
            warpling.m_21573_().m_26573_();
            return;
        }

        warpling.setFriendlyHopping(true);

        // Hysteresis: start chasing beyond FOLLOW_DIST, stop once back inside GATHER_DIST.
        // While chasing, re-path only every FOLLOW_REPATH_TICKS.
        if (dist > FOLLOW_DIST) {
            following = true;
        } else if (dist <= GATHER_DIST) {
            following = false;
        }
        if (following) {
            // The pre-decrement makes the first chasing tick re-path at once, since
            // followRepathTicks starts at 0, and then every 5 ticks.
            if (--followRepathTicks <= 0) {
                followRepathTicks = FOLLOW_REPATH_TICKS;
                warpling.m_21573_().m_5624_(player, SPEED);
            }
            return;
        }

        followRepathTicks = 0;
        warpling.m_21573_().m_26573_();

        // Only the carrier counts, and only while close and not following; carrierJumpTicks is not
        // reset during a chase, so the count carries across interruptions.
        if (warpling.isCarrier() && !warpling.getGroupData().isShovelGiven()) {
            if(++carrierJumpTicks >= CARRIER_JUMP_TICKS) {
                Vec3 throwDir = player.m_20182_().m_82546_(warpling.m_20182_()).m_82541_();
                dropRewardTowardPlayer(new ItemStack(NetherItems.MAGICAL_SHOVEL.get()), throwDir);
                // The unlit lamp is the default. Only on a ServerLevel is the per-player record
                // read; a player's first gift gets the lit lamp and is recorded, so later gifts
                // are unlit.
                boolean lampExtinguished = true;
                if (warpling.m_9236_() instanceof ServerLevel serverLevel) {
                    WarpedLampLocationData lampData = WarpedLampLocationData.get(serverLevel);
                    lampExtinguished = lampData.hasReceivedLitLamp(player.m_20148_());
                    if (!lampExtinguished) {
                        lampData.setReceivedLitLamp(player.m_20148_());
                    }
                }
                dropRewardTowardPlayer(new ItemStack(
                        lampExtinguished
                                ? NetherItems.WARPED_LAMP_OFF_ITEM.get()
                                : NetherItems.WARPED_LAMP_ITEM.get()), throwDir);
                // Setting the flag ends this run through m_8045_ and puts m_8036_ on the timed
                // schedule.
                warpling.getGroupData().setShovelGiven(true);
            }
        }
    }

    @Override
    public void m_8041_() {
        warpling.setFriendlyHopping(false);
        warpling.m_21573_().m_26573_();
        arrived = false;
        carrierJumpTicks = 0;
        following = false;
        followRepathTicks = 0;
    }

    private void dropRewardTowardPlayer(ItemStack stack, Vec3 throwDir) {
        ItemEntity item = new ItemEntity(warpling.m_9236_(), warpling.m_20185_(), warpling.m_20186_() + 1.0D, warpling.m_20189_(), stack);
        // Only the x and z of the unit direction are used, scaled by 0.3, with a fixed 0.25
        // upward, so the item starts one block above the warpling and arcs toward the player.
        item.m_20334_(throwDir.f_82479_ * 0.3D, 0.25D, throwDir.f_82481_ * 0.3D);
        warpling.m_9236_().m_7967_(item);
    }
}
