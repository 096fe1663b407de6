/*
 * Draws a gift basket's request and reward over the block. While a request item is set and the
 * cooldown has run out, the item is drawn small on the front side with the count still missing
 * beside it, both turned to match FACING. Once a reward is stored, that item spins and bobs above
 * the basket. Positions come from the unit steps of FACING and its side directions, so one formula
 * serves every facing. Every value is read from GiftBasketBlockEntity getters on each frame, and
 * the renderer keeps no state of its own.
 */
package com.fenberex.nethermod.client.renderer;

import com.fenberex.nethermod.block.custom.GiftBasketBlock;
import com.fenberex.nethermod.block.entity.GiftBasketBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

/**
 * 礼物篮 BER：
 *  1) 把"目标物品"用 ItemRenderer 渲染在篮子正面上，旁边显示剩余数量
 *  2) 奖励已存储时，在篮子上方渲染 reward 物品，略微旋转浮动
 */
public class GiftBasketBlockEntityRenderer implements BlockEntityRenderer<GiftBasketBlockEntity> {

    /* 物品位置：前面板偏左；数字文字位置偏右 */
    private static final float ROW_Y = 0.94f;
    /**
     * Distance from the block centre toward the front face, applied along FACING's unit step.
     */
    private static final float FRONT_OFFSET = 0.21f;
    /** 物品 / 文字的侧向偏量 */
    private static final float SIDE_OFFSET = 0.16f;
    private static final float ITEM_SCALE = 0.3f;
    /** 土耳其蓝文字颜色 (#40E0D0) */
    private static final int TURQUOISE = 0x40E0D0;

    public GiftBasketBlockEntityRenderer(BlockEntityRendererProvider.Context ignored) {}

    @Override
    public void m_6922_(GiftBasketBlockEntity be, float partialTick, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight, int packedOverlay) {
        Direction facing = be.m_58900_().m_61143_(GiftBasketBlock.FACING);
        Direction front = facing;
        Direction left = facing.m_122428_();
        Direction right = facing.m_122427_();

        // SOUTH and any non-horizontal value fall to 0 degrees.
        float rot = switch (front) {
            case NORTH -> 180f;
            case EAST -> 90f;
            case WEST -> 270f;
            default -> 0f;
        };

        /* ----- 1) 渲染"目标物品" + 进度数字 ----- */
        Item target = be.getRequestItem();
        if (target != null && be.getCooldownTicksLeft() <= 0) {
            /* 物品在左侧 */
            float ox = 0.5f + front.m_122429_() * FRONT_OFFSET + left.m_122429_() * SIDE_OFFSET;
            // For NORTH the front step is (0, -1), so z starts at 0.5 - 0.21 = 0.29 before the
            // 0.16 side shift is added.
            float oz = 0.5f + front.m_122431_() * FRONT_OFFSET + left.m_122431_() * SIDE_OFFSET;
            poseStack.m_85836_();
            poseStack.m_252880_(ox, ROW_Y, oz);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(rot));
            poseStack.m_85841_(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);

            // A fresh single-item stack is built on each frame only to have something to draw.
            ItemStack stack = new ItemStack(target);
            Minecraft.m_91087_().m_91291_().m_269128_(
                    stack, ItemDisplayContext.FIXED, packedLight, packedOverlay,
                    poseStack, buffer, be.m_58904_(), 0);
            poseStack.m_85849_();

            /* ----- 2) 物品"右侧"浮面渲染"还差 N"文字 ----- */
            int diff = be.getRequestCount() - be.getCurrentCount();
            // diff is shown as it is, so it reads 0 or a negative number once the current count
            // reaches or passes the request.
            Component text = Component.m_237113_(Integer.toString(diff));
            float tx = 0.5f + front.m_122429_() * FRONT_OFFSET + right.m_122429_() * SIDE_OFFSET;
            float tz = 0.5f + front.m_122431_() * FRONT_OFFSET + right.m_122431_() * SIDE_OFFSET;
            poseStack.m_85836_();
            poseStack.m_252880_(tx, ROW_Y, tz);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(rot));
            /* X/Y 缩放取负，翻转文字坐标系 */
            poseStack.m_85841_(-0.025f, -0.025f, 0.025f);

            Matrix4f mat = poseStack.m_85850_().m_252922_();
            Font font = Minecraft.m_91087_().f_91062_;
            float textWidth = font.m_92852_(text);
            // Starting at minus half the width centres the text on tx/tz; a width of 12 gives
            // drawX -6.
            float drawX = -textWidth / 2f;
            font.m_272077_(text, drawX, 0f, TURQUOISE, false,
                    mat, buffer, Font.DisplayMode.NORMAL, 0, packedLight);
            poseStack.m_85849_();
        }

        /* ----- 3) 完成后渲染奖励物品（在篮子上方浮动 + 旋转）----- */
        if (be.isRewardStored() && be.getRewardItem() != null) {
            // With no world, time falls back to 0 and only partialTick moves the animation.
            long gameTime = be.m_58904_() != null ? be.m_58904_().m_46467_() : 0;
            float t = gameTime + partialTick;
            // The bob is ±0.04 block with a period of 2π / 0.1 ≈ 63 ticks; the spin below is 3
            // degrees per tick, one turn every 120 ticks.
            float bob = Mth.m_14031_(t * 0.1f) * 0.04f;
            poseStack.m_85836_();
            poseStack.m_85837_(0.5, 0.62 + bob, 0.5);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(t * 3f));
            poseStack.m_85841_(0.5f, 0.5f, 0.5f);  // 缩小到一半
            // Unlike the request item, the reward stack carries getRewardCount as its count.
            ItemStack rewardStack = new ItemStack(be.getRewardItem(), be.getRewardCount());
            Minecraft.m_91087_().m_91291_().m_269128_(
                    rewardStack, ItemDisplayContext.GROUND, packedLight, packedOverlay,
                    poseStack, buffer, be.m_58904_(), 0);
            poseStack.m_85849_();
        }
    }
}
