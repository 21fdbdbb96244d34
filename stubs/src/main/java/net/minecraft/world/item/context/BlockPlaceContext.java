// Stand-in for Minecraft's BlockPlaceContext: where a block item would place its block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    protected boolean replaceClicked = true;

    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockPos hitPos, Direction hitFace) {
        super(level, player, hand, itemStack, hitPos, hitFace);
        this.relativePos = hitPos.m_121945_(hitFace);
        this.replaceClicked = level.m_8055_(hitPos).m_60629_(this);
    }

    public BlockPlaceContext(UseOnContext context) {
        this(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.m_8083_(), context.m_43719_());
    }

    /** getClickedPos: the clicked block if it can be replaced, else the block in front of the face. */
    @Override
    public BlockPos m_8083_() {
        return replaceClicked ? hitPos() : relativePos;
    }

    /** canPlace */
    public boolean m_7059_() {
        return replaceClicked || m_43725_().m_8055_(m_8083_()).m_60629_(this);
    }
}
