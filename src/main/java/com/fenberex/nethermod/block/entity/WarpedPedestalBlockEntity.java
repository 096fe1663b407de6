/*
 * Keeps a charge count for one pedestal block and saves it with the block entity. A value of -1
 * means nothing is stored; getCharges then derives the count from the block state's charge level,
 * scaled to the configured maximum. Only an explicitly set count is written to NBT.
 */
package com.fenberex.nethermod.block.entity;

import com.fenberex.nethermod.block.custom.WarpedPedestalBlock;
import com.fenberex.nethermod.config.NetherConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * 基座方块实体：持久化充能值。
 */
public class WarpedPedestalBlockEntity extends BlockEntity {

	private static final String CHARGES_TAG = "Charges";
	/** 未存储充能时，按方块状态 {@code charges} 的映射值起算。 */
	private static final int CHARGES_NOT_STORED = -1;

	/**
	 * Starts at the not-stored value, so a freshly placed pedestal reads its charges from its
	 * block state.
	 */
	private int charges = CHARGES_NOT_STORED;

	public WarpedPedestalBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntityTypes.WARPED_PEDESTAL.get(), pos, state);
	}

	/** 当前充能；未存储时按方块状态 {@code charges} 映射。 */
	public int getCharges() {
		int maxCharges = NetherConfig.ANCIENT_PEDESTAL_MAX_CHARGES.get();
		if (charges == CHARGES_NOT_STORED) {
			int chargeLevel = m_58900_().m_61143_(WarpedPedestalBlock.CHARGES);
			// The level times the maximum is an integer product before the float division.
			// Example: level 3 with a maximum of 10 gives 30 / 4f = 7.5, which rounds to 8.
			return Math.round(chargeLevel * maxCharges / 4f);
		}
		// If the configured maximum is lowered, a stored count above it is capped here, while the
		// field itself keeps the larger value.
		return Math.min(charges, maxCharges);
	}

	/** 设置充能并标记已更改。 */
	public void setCharges(int charges) {
		this.charges = charges;
		m_6596_();
	}

	@Override
	protected void m_183515_(CompoundTag tag) {
		super.m_183515_(tag);
		// Skipping the sentinel keeps the tag absent, so after a reload the count is again derived
		// from the block state.
		if (charges != CHARGES_NOT_STORED) {
			tag.m_128405_(CHARGES_TAG, charges);
		}
	}

	@Override
	public void m_142466_(CompoundTag tag) {
		super.m_142466_(tag);
		// No tag means the entity reverts to the sentinel, even if the field held a value before
		// this read.
		charges = tag.m_128441_(CHARGES_TAG) ? tag.m_128451_(CHARGES_TAG) : CHARGES_NOT_STORED;
	}

	@Override
	public AABB getRenderBoundingBox() {
		// Spans one block wide and two blocks tall from the entity's position, so rendering is not
		// culled while the upper block is still visible.
		return new AABB(f_58858_, f_58858_.m_7918_(1, 2, 1));
	}
}
