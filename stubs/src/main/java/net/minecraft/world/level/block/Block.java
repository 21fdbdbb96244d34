// Stand-in for Minecraft's Block: state definition, default state, placement and drop helpers.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike the game's Block, this stub's drop lookup ignores the tool, entity, position and block
 * entity, and it drops the block's own item when no loot table is loaded, where the game drops
 * nothing. Drops are popped at the exact block centre with no random offset and no check of the
 * block-drops game rule. The item for a block is found by looking up the same id in the item
 * registry, not by the game's block-to-item map. State ids count in the order blocks are built,
 * and an unknown or null state gives 0.
 */
public class Block extends BlockBehaviour implements ItemLike {
    /** Global state ids, in creation order (the game's BLOCK_STATE_REGISTRY). */
    private static final List<BlockState> STATE_IDS = new ArrayList<>();

    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultBlockState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.m_61101_(BlockState::new);
        synchronized (STATE_IDS) {
            STATE_IDS.addAll(f_49792_.m_61056_());
        }
        m_49959_(f_49792_.m_61090_());
    }

    /** createBlockStateDefinition */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    /** registerDefaultState */
    protected final void m_49959_(BlockState state) {
        this.defaultBlockState = state;
    }

    /** defaultBlockState */
    public final BlockState m_49966_() {
        return defaultBlockState;
    }

    /** getStateForPlacement */
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    /** setPlacedBy */
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    /** playerWillDestroy: break particles/sound (level event 2001) */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        level.m_5898_(player, 2001, pos, m_49956_(state));
    }

    /** box: pixel coordinates (1/16) */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.m_83048_(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D);
    }

    /** getId */
    public static int m_49956_(@Nullable BlockState state) {
        if (state == null) {
            return 0;
        }
        synchronized (STATE_IDS) {
            int id = STATE_IDS.indexOf(state);
            return Math.max(id, 0);
        }
    }

    /**
     * getDrops: rolls the block's loot table (blocks/<id>); a block without a loaded table drops its own item
     * (the item registered under the block's id), as a plain "drop self" table would.
     */
    public static List<ItemStack> m_49874_(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        ResourceLocation tableId = id == null ? null : new ResourceLocation(id.getNamespace(), "blocks/" + id.getPath());
        LootTable table = tableId == null ? null : LootTable.byId(tableId);
        if (table != null && level instanceof ServerLevel server) {
            return table.getRandomItems(new LootContext(server, level.f_46441_), state);
        }
        List<ItemStack> drops = new ArrayList<>();
        Item item = state.m_60734_().m_5456_();
        if (item != null && item != Items.f_41852_) {
            drops.add(new ItemStack(item));
        }
        return drops;
    }

    /** dropResources: server only, each drop popped as an item entity. */
    public static void m_49881_(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
        if (level.f_46443_) {
            return;
        }
        for (ItemStack drop : m_49874_(state, level, pos, blockEntity, entity, tool)) {
            m_49840_(level, pos, drop);
        }
    }

    /** popResource */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (level.f_46443_ || stack.m_41619_()) {
            return;
        }
        ItemEntity entity = new ItemEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, stack);
        entity.m_32010_(10);
        level.m_7967_(entity);
    }

    /** updateOrDestroy: replace the old state with the updated one, breaking it (with drops) if it became air. */
    public static void m_49908_(BlockState oldState, BlockState newState, LevelAccessor level, BlockPos pos, int flags, int recursionLeft) {
        if (newState != oldState) {
            if (newState.m_60795_()) {
                if (level instanceof Level l && !l.f_46443_) {
                    l.m_7740_(pos, (flags & 32) == 0, null, recursionLeft);
                }
            } else {
                level.m_6933_(pos, newState, flags & ~32, recursionLeft);
            }
        }
    }

    /** asItem: the item registered under this block's id (AIR when none). */
    @Override
    public Item m_5456_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        return item == null ? Items.f_41852_ : item;
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return "Block{" + (id == null ? "unregistered" : id.toString()) + "}";
    }
}
