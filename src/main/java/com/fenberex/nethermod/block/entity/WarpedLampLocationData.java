/*
 * Stores one world-wide record of a tree's top position, its origin, and two sets of player UUIDs:
 * players who have arrived and players who have received a lit lamp. get loads the record through
 * load, or creates an empty one. m_7176_ writes it back under the same tag keys that load reads.
 * Each setter calls m_77762_ so the change gets saved. The break position is not stored; it is
 * computed from the origin on demand, and getGuideTarget prefers it over the tree top.
 */
package com.fenberex.nethermod.block.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * 记录树顶位置、树原点以及玩家到达/领取点亮灯状态的世界存档数据。
 */
public class WarpedLampLocationData extends SavedData {

	/**
	 * Key for this record in the level's saved data; get and the saved file depend on it, so
	 * renaming it would lose existing saves.
	 */
	private static final String NAME = "nether_awakened_warped_lamp_tree_pos";
	private static final String POS_TAG = "TreePos";
	private static final String ORIGIN_TAG = "TreeOrigin";
	private static final String ARRIVED_PLAYERS_TAG = "ArrivedPlayers";
	private static final String LIT_LAMP_RECEIVERS_TAG = "LitLampReceivers";
	/** 破坏位置相对树原点的偏移。 */
	public static final int BREAK_LOCAL_X = 14;
	public static final int BREAK_LOCAL_Y = 6;
	public static final int BREAK_LOCAL_Z = 19;

	/**
	 * Stays null until setTreePos runs; loading a save with no TreePos tag also leaves it null.
	 */
	@Nullable
	private BlockPos treePos;
	/** 树原点；破坏位置以此为基准偏移计算。 */
	@Nullable
	private BlockPos treeOrigin;

	/**
	 * 已到达的玩家 UUID。
	 */
	private final Set<UUID> arrivedPlayers = new HashSet<>();

	/**
	 * 已领取过点亮灯的玩家 UUID。
	 */
	private final Set<UUID> litLampReceivers = new HashSet<>();

	/**
	 * Calls load when a save exists and the no-argument constructor otherwise, so callers never
	 * get null.
	 */
	public static WarpedLampLocationData get(ServerLevel level) {
		return level.m_8895_().m_164861_(WarpedLampLocationData::load, WarpedLampLocationData::new, NAME);
	}

	/**
	 * Missing position tags leave the fields null. The loops add one UUID per list entry, and an
	 * empty list leaves the set empty.
	 */
	private static WarpedLampLocationData load(CompoundTag tag) {
		WarpedLampLocationData data = new WarpedLampLocationData();
		if (tag.m_128441_(POS_TAG)) {
			data.treePos = NbtUtils.m_129239_(tag.m_128469_(POS_TAG));
		}
		if (tag.m_128441_(ORIGIN_TAG)) {
			data.treeOrigin = NbtUtils.m_129239_(tag.m_128469_(ORIGIN_TAG));
		}
		ListTag arrived = tag.m_128437_(ARRIVED_PLAYERS_TAG, 11);
		for (Tag entry : arrived) {
			data.arrivedPlayers.add(NbtUtils.m_129233_(entry));
		}
		ListTag receivers = tag.m_128437_(LIT_LAMP_RECEIVERS_TAG, 11);
		for (Tag entry : receivers) {
			data.litLampReceivers.add(NbtUtils.m_129233_(entry));
		}
		return data;
	}

	/**
	 * Null positions are left out of the tag rather than written, which is why load checks for
	 * each key before reading it.
	 */
	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		if (treePos != null) {
			tag.m_128365_(POS_TAG, NbtUtils.m_129224_(treePos));
		}
		if (treeOrigin != null) {
			tag.m_128365_(ORIGIN_TAG, NbtUtils.m_129224_(treeOrigin));
		}
		ListTag arrived = new ListTag();
		for (UUID id : arrivedPlayers) {
			arrived.add(NbtUtils.m_129226_(id));
		}
		tag.m_128365_(ARRIVED_PLAYERS_TAG, arrived);
		ListTag receivers = new ListTag();
		for (UUID id : litLampReceivers) {
			receivers.add(NbtUtils.m_129226_(id));
		}
		tag.m_128365_(LIT_LAMP_RECEIVERS_TAG, receivers);
		return tag;
	}

	public boolean isPlayerArrived(UUID playerId) {
		return arrivedPlayers.contains(playerId);
	}

	/**
	 * add returns false for a UUID already present, so repeat calls skip m_77762_.
	 */
	public void setPlayerArrived(UUID playerId) {
		if (arrivedPlayers.add(playerId)) {
			m_77762_();
		}
	}

	public boolean hasReceivedLitLamp(UUID playerId) {
		return litLampReceivers.contains(playerId);
	}

	public void setReceivedLitLamp(UUID playerId) {
		if (litLampReceivers.add(playerId)) {
			m_77762_();
		}
	}

	@Nullable
	public BlockPos getTreePos() {
		return treePos;
	}

	public boolean hasTreePos() {
		return treePos != null;
	}

	/**
	 * Unlike the set methods, this calls m_77762_ even when the same position is set again.
	 */
	public void setTreePos(BlockPos pos) {
		this.treePos = pos;
		m_77762_();
	}

	/** 树原点；未记录时返回 {@code null}。 */
	@Nullable
	public BlockPos getTreeOrigin() {
		return treeOrigin;
	}

	public void setTreeOrigin(BlockPos origin) {
		this.treeOrigin = origin;
		m_77762_();
	}

	/** 破坏位置的绝对坐标；若尚未记录树原点则为 {@code null}。 */
	@Nullable
	public BlockPos getBreakPos() {
		// Example: origin (100, 64, -20) gives (114, 70, -1).
		return treeOrigin == null ? null : treeOrigin.m_7918_(BREAK_LOCAL_X, BREAK_LOCAL_Y, BREAK_LOCAL_Z);
	}

	/** 指引目标：优先破坏位置，否则为树顶位置。 */
	@Nullable
	public BlockPos getGuideTarget() {
		// Falls back to treePos only while no origin is recorded; both can be null, and then the
		// result is null.
		BlockPos breakPos = getBreakPos();
		return breakPos != null ? breakPos : treePos;
	}

}
