// Stand-in for Minecraft's ServerPlayerGameMode: the server's handling of a player's item use (with Forge's hook).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    protected final ServerPlayer f_9245_; // player

    public ServerPlayerGameMode(ServerPlayer player) {
        this.f_9245_ = player;
    }

    /** useItem: Forge's RightClickItem goes first (cancelled gives its result), then the stack's use. */
    public InteractionResult m_6261_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        if (stack.m_41619_()) {
            return InteractionResult.PASS;
        }
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, hand);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        int count = stack.m_41613_();
        InteractionResultHolder<ItemStack> holder = stack.m_41682_(level, player, hand);
        ItemStack result = holder.m_19095_();
        if ((result == stack && result.m_41613_() == count) || holder.m_19089_() == InteractionResult.FAIL) {
            return holder.m_19089_();
        }
        if (player.m_7500_() && result != ItemStack.f_41583_) {
            result.m_41764_(count);
        }
        player.m_21008_(hand, result.m_41619_() ? ItemStack.f_41583_ : result);
        return holder.m_19089_();
    }

    /** useItemOn: the clicked block's use first (unless sneaking with an item), then the stack's useOn. */
    public InteractionResult m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockState state = level.m_8055_(hit.m_82425_());
        boolean bypass = player.m_6144_() && (!player.m_21205_().m_41619_() || !player.m_21206_().m_41619_());
        if (!bypass) {
            InteractionResult result = state.m_60664_(level, player, hand, hit);
            if (result.m_19077_()) {
                return result;
            }
        }
        if (stack.m_41619_()) {
            return InteractionResult.PASS;
        }
        return stack.m_41661_(new UseOnContext(level, player, hand, stack, hit.m_82425_(), hit.m_82434_()));
    }

    /**
     * destroyBlock, with Forge's order: playerWillDestroy and removal (onRemove runs in setBlock), then,
     * outside creative, the drops of the broken state by its loot table.
     */
    public boolean m_9280_(BlockPos pos) {
        Level level = f_9245_.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        BlockEntity be = level.m_7702_(pos);
        state.m_60734_().m_5707_(level, pos, state, f_9245_);
        boolean removed = level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        if (removed && !f_9245_.m_7500_()) {
            Block.m_49881_(state, level, pos, be, f_9245_, f_9245_.m_21205_().m_41777_());
        }
        return removed;
    }
}
