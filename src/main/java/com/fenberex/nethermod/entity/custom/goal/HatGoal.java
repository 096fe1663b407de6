/*
 * Lets a hostile Warpling group's carrier drop a MUSH_HAT item once it is looking at a nearby
 * player, while the other members stand still and face that player. The carrier qualifies when a
 * player is within 3.5 blocks, which also sets the shared wasTooClose flag, or within 6.5 blocks;
 * non-carriers qualify only while that flag is set. The group data is the shared state: it holds
 * the target player, the hat-dropping and hat-dropped flags and the tick the drop began. Once
 * hatDropped is set, m_8036_ and m_8045_ both return false, so every member stops running this
 * goal while that flag stays set.
 */
package com.fenberex.nethermod.entity.custom.goal;

import com.fenberex.nethermod.entity.custom.Warpling;
import com.fenberex.nethermod.entity.custom.WarplingGroupData;
import com.fenberex.nethermod.item.NetherItems;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class HatGoal extends Goal {
    Warpling warpling;
    Player playerForCarrier;
    private float tooCloseDist = 3.5f;
    private final float noticeDist = 6.5f;
    private static final int HAT_DROP_ANIM_TICKS = 10;


    public HatGoal(Warpling warpling) {
        this.warpling = warpling;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }
    @Override
    public boolean m_8036_() {
        if (warpling.getGroupData().isFriendly()) return false;
        if (warpling.getGroupData().isHatDropped()) return false;
        if (warpling.isCarrier()){
            // The near radius is checked first, so a player inside 3.5 blocks marks wasTooClose; a
            // player only inside 6.5 blocks sets the group's player but leaves the flag as it was.
            playerForCarrier = warpling.getNearestPlayer(tooCloseDist);
            if (playerForCarrier != null){
                warpling.getGroupData().setWasTooClose(true);
                warpling.getGroupData().setPlayer(playerForCarrier);
                return true;
            }
            playerForCarrier = warpling.getNearestPlayer(noticeDist);
            if (playerForCarrier != null){
                warpling.getGroupData().setPlayer(playerForCarrier);
                return true;
            }
            return false;
        }
        // Non-carriers run only while the carrier has flagged a close approach, so a player merely
        // within notice range moves the carrier alone.
        return warpling.getGroupData().wasTooClose();
    }

    @Override
    public void m_8056_() {
        // Stopping navigation here makes a member stand still for as long as this goal holds the
        // MOVE flag.
        warpling.m_21573_().m_26573_();
        Player target = warpling.getGroupData().getPlayer(warpling.m_9236_());
        if (target != null) {
            warpling.m_21563_().m_148051_(target);
        }
    }

    @Override
    public void m_8037_() {
        if (warpling.isCarrier()){
            WarplingGroupData groupData = warpling.getGroupData();
            if (groupData.isHatDropping()){
                // The drop counts as finished 10 ticks after it began: a drop starting at level
                // tick 1000 sets hatDropped on the first tick where the time is 1010 or more.
                if (warpling.m_9236_().m_46467_() - groupData.getHatDropStartTick() >= HAT_DROP_ANIM_TICKS){
                    groupData.setHatDropping(false);
                    groupData.setHatDropped(true);
                }
            } else {
                // playerForCarrier comes from the latest m_8036_ or m_8045_ check; hatDropping is
                // set right after spawning, so only one hat item appears and later ticks take the
                // waiting branch.
                if (warpling.isLookingAt(playerForCarrier, warpling)){
                    ItemEntity hatItem = new ItemEntity(warpling.m_9236_(), warpling.m_20185_(), warpling.m_20186_(), warpling.m_20189_(), new ItemStack(NetherItems.MUSH_HAT.get()));
                    warpling.m_9236_().m_7967_(hatItem);
                    groupData.setHatDropping(true);
                    groupData.setHatDropStartTick(warpling.m_9236_().m_46467_());
                }
            }
        }
        Player target = warpling.getGroupData().getPlayer(warpling.m_9236_());
        if (target != null) {
            warpling.m_21563_().m_148051_(target);
        }
    }

    @Override
    public boolean m_8045_() {
        if (warpling.getGroupData().isHatDropped()) return false;
        // A carrier in the middle of a drop keeps running even if the player has left, so the
        // 10-tick wait can finish and set hatDropped.
        if (warpling.isCarrier() && warpling.getGroupData().isHatDropping()) return true;
        if (warpling.isCarrier()){
            playerForCarrier = warpling.getNearestPlayer(tooCloseDist);
            if (playerForCarrier != null){
                warpling.getGroupData().setWasTooClose(true);
                return true;
            }
            // Clearing the flag once no player is within 3.5 blocks makes the non-carrier members'
            // check below return false, ending their stand-still.
            warpling.getGroupData().setWasTooClose(false);
            playerForCarrier = warpling.getNearestPlayer(noticeDist);
            return playerForCarrier != null;
        }
        return  warpling.getGroupData().wasTooClose();
    }

    @Override
    public void m_8041_() {

    }
}
