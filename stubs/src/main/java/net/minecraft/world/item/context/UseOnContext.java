// Stand-in for Minecraft's UseOnContext: an item used on a block face (stand-in shape: position and face instead of a BlockHitResult).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Level level;
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack itemStack;
    private final BlockPos hitPos;
    private final Direction hitFace;

    public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockPos hitPos, Direction hitFace) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.itemStack = itemStack;
        this.hitPos = hitPos;
        this.hitFace = hitFace;
    }

    /** Stand-in: the clicked block (getClickedPos before any placement offset). */
    protected final BlockPos hitPos() {
        return hitPos;
    }

    /** getClickedPos */
    public BlockPos m_8083_() {
        return hitPos;
    }

    /** getClickedFace */
    public Direction m_43719_() {
        return hitFace;
    }

    /** getLevel */
    public Level m_43725_() {
        return level;
    }

    /** getPlayer */
    public Player m_43723_() {
        return player;
    }

    /** getHand */
    public InteractionHand m_43724_() {
        return hand;
    }

    /** getItemInHand */
    public ItemStack m_43722_() {
        return itemStack;
    }

    /** getHorizontalDirection: the way the player faces (north without a player). */
    public Direction m_8125_() {
        return player == null ? Direction.NORTH : Direction.m_122364_(player.m_146908_());
    }
}
