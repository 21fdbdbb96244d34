// Stand-in for Minecraft's BlockBehaviour: the overridable block callbacks, Properties, and BlockStateBase.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Several shape queries are simplified here. isSolidRender means only that the block can occlude
 * and is not air, and the collision full-block test reuses isSolidRender. Skylight passes down
 * whenever the block cannot occlude. The game works these out from the real shapes and the fluid.
 * canBeReplaced checks only the replaceable flag, without the game's check of the item in hand.
 * Neighbour shape updates go in Direction.values() order (down, up, north, south, west, east), not
 * the game's west, east, north, south, down, up order. Properties holds only a few of the game's
 * settings.
 */
public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    public BlockBehaviour(Properties properties) {
        this.f_60439_ = properties;
    }

    /** updateShape: the state to become when a neighbour changed (default: unchanged). */
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    /** neighborChanged */
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
    }

    /** onPlace */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    /** onRemove: drops the block entity when the block itself changes. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) {
            level.m_46747_(pos);
        }
    }

    /** use */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** getRenderShape */
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /** getShadeBrightness */
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_60838_(level, pos) ? 0.2F : 1.0F;
    }

    /** propagatesSkylightDown */
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return !f_60439_.canOcclude;
    }

    /** useShapeForLightOcclusion */
    public boolean m_7923_(BlockState state) {
        return false;
    }

    /** getShape */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    /** canBeReplaced(state, context) */
    public boolean m_6864_(BlockState state, BlockPlaceContext context) {
        return state.m_247087_();
    }

    public static class Properties {
        MapColor mapColor = MapColor.f_283808_;
        boolean hasCollision = true;
        SoundType soundType = SoundType.f_56740_;
        float destroyTime;
        float explosionResistance;
        boolean canOcclude = true;
        boolean replaceable;
        boolean requiresCorrectToolForDrops;

        /** of */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** mapColor */
        public Properties m_284180_(MapColor color) {
            this.mapColor = color;
            return this;
        }

        /** strength(destroy, resistance) */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        /** strength */
        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        /** sound */
        public Properties m_60918_(SoundType sound) {
            this.soundType = sound;
            return this;
        }

        /** noOcclusion */
        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        /** noCollission */
        public Properties m_60910_() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        /** replaceable */
        public Properties m_280170_() {
            this.replaceable = true;
            return this;
        }

        /** requiresCorrectToolForDrops */
        public Properties m_60999_() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, ImmutableMap<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        protected abstract BlockState m_7160_();

        /** getBlock */
        public Block m_60734_() {
            return f_61112_;
        }

        /** is(Block) */
        public boolean m_60713_(Block block) {
            return f_61112_ == block;
        }

        /** isAir */
        public boolean m_60795_() {
            return f_61112_ instanceof AirBlock;
        }

        /** hasBlockEntity */
        public boolean m_155947_() {
            return f_61112_ instanceof EntityBlock;
        }

        /** canBeReplaced() */
        public boolean m_247087_() {
            return f_61112_.f_60439_.replaceable;
        }

        /** canBeReplaced(context) */
        public boolean m_60629_(BlockPlaceContext context) {
            return f_61112_.m_6864_(m_7160_(), context);
        }

        /** canOcclude */
        public boolean m_60815_() {
            return f_61112_.f_60439_.canOcclude;
        }

        /** isSolidRender */
        public boolean m_60804_(BlockGetter level, BlockPos pos) {
            return m_60815_() && !m_60795_();
        }

        /** isCollisionShapeFullBlock (approximation: solid render) */
        public boolean m_60838_(BlockGetter level, BlockPos pos) {
            return m_60804_(level, pos);
        }

        /** updateShape */
        public BlockState m_60728_(Direction direction, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
            return f_61112_.m_7417_(m_7160_(), direction, neighbor, level, pos, neighborPos);
        }

        /** updateNeighbourShapes: each neighbour re-checks its shape against this state. */
        public final void m_60701_(LevelAccessor level, BlockPos pos, int flags) {
            m_60705_(level, pos, flags, 512);
        }

        /** updateNeighbourShapes(level, pos, flags, recursionLeft) */
        public final void m_60705_(LevelAccessor level, BlockPos pos, int flags, int recursionLeft) {
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = pos.m_121945_(direction);
                BlockState neighbor = level.m_8055_(neighborPos);
                BlockState updated = neighbor.m_60728_(direction.m_122424_(), m_7160_(), level, neighborPos, pos);
                Block.m_49908_(neighbor, updated, level, neighborPos, flags, recursionLeft);
            }
        }

        /** neighborChanged */
        public void m_60690_(Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
            f_61112_.m_6861_(m_7160_(), level, pos, block, fromPos, isMoving);
        }

        /** onPlace */
        public void m_60696_(Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
            f_61112_.m_6807_(m_7160_(), level, pos, oldState, isMoving);
        }

        /** onRemove */
        public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean isMoving) {
            f_61112_.m_6810_(m_7160_(), level, pos, newState, isMoving);
        }

        /** use */
        public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return f_61112_.m_6227_(m_7160_(), level, hit.m_82425_(), player, hand, hit);
        }
    }
}
