/*
 * Implements a sewing station that fills two horizontally adjacent blocks. The placed position
 * becomes MAIN, and the block in getSideDirection(facing) becomes SIDE, with the same facing.
 * Placement first checks the side spot, then setPlacedBy writes the SIDE state on the server.
 * After that, each half checks its partner through shape updates and turns into air when the
 * partner is missing or mismatched. Only MAIN owns a block entity, so the menu is opened and
 * contents are dropped at the MAIN position whichever half is used. Outline shapes are defined for
 * north and rotated for the other facings.
 */
package yblk.fashion.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

import yblk.fashion.block.entity.SewingStationBlockEntity;

/**
 * Two-block sewing station: the MAIN part holds the block entity, the SIDE part
 * sits next to it, and breaking either half removes both.
 */
public class SewingStationBlock extends HorizontalDirectionalBlock implements EntityBlock {
	/**
	 * Facing plus PART is enough to find the partner block from either half.
	 */
	public static final EnumProperty<SewingStationPart> PART = EnumProperty.m_61587_("part", SewingStationPart.class);

	private static final VoxelShape MAIN_NORTH = Shapes.m_83124_(
		Block.m_49796_(2.0D, 0.0D, 2.0D, 14.0D, 15.0D, 14.0D),
		Block.m_49796_(3.0D, 3.0D, 1.0D, 13.0D, 14.0D, 2.0D),
		Block.m_49796_(0.0D, 15.0D, 0.0D, 16.0D, 16.0D, 16.0D)
	);
	/**
	 * Several boxes rise above 16 pixels, up to 27, so the SIDE outline extends into the block
	 * space above.
	 */
	private static final VoxelShape SIDE_NORTH = Shapes.m_83124_(
		Block.m_49796_(2.0D, 0.0D, 2.0D, 4.0D, 15.0D, 4.0D),
		Block.m_49796_(2.0D, 0.0D, 12.0D, 4.0D, 15.0D, 14.0D),
		Block.m_49796_(0.0D, 15.0D, 0.0D, 16.0D, 16.0D, 16.0D),
		Block.m_49796_(2.0D, 16.0D, 4.0D, 8.0D, 18.0D, 10.0D),
		Block.m_49796_(8.0D, 16.0D, 4.0D, 14.0D, 19.0D, 10.0D),
		Block.m_49796_(3.0D, 18.0D, 5.0D, 7.0D, 27.0D, 9.0D),
		Block.m_49796_(7.0D, 24.0D, 5.0D, 14.0D, 27.0D, 9.0D),
		Block.m_49796_(1.0D, 23.0D, 5.0D, 2.0D, 27.0D, 9.0D),
		Block.m_49796_(4.0D, 16.0D, 11.0D, 9.0D, 17.0D, 16.0D)
	);
	/**
	 * Each 90 degrees is one rotation step in rotateY, so 180 is two steps and 270 is three.
	 */
	private static final VoxelShape MAIN_SOUTH = rotateY(MAIN_NORTH, 180);
	private static final VoxelShape MAIN_WEST = rotateY(MAIN_NORTH, 270);
	private static final VoxelShape MAIN_EAST = rotateY(MAIN_NORTH, 90);
	private static final VoxelShape SIDE_SOUTH = rotateY(SIDE_NORTH, 180);
	private static final VoxelShape SIDE_WEST = rotateY(SIDE_NORTH, 270);
	private static final VoxelShape SIDE_EAST = rotateY(SIDE_NORTH, 90);

	public SewingStationBlock(Properties properties) {
		super(properties);
		// The default state is MAIN facing north, and getStateForPlacement overrides both values.
		this.m_49959_(this.f_49792_.m_61090_()
			.m_61124_(f_54117_, Direction.NORTH)
			.m_61124_(PART, SewingStationPart.MAIN));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(f_54117_, PART);
	}

	public static Direction getSideDirection(Direction facing) {
		return facing.m_122428_();
	}

	/**
	 * A SIDE block's main half lies one step opposite the side direction. Example: if
	 * getSideDirection(facing) is east, a SIDE block at x = 5 has its MAIN at x = 4.
	 */
	public static BlockPos getMainPos(BlockState state, BlockPos pos) {
		if (state.m_61143_(PART) == SewingStationPart.MAIN) return pos;
		return pos.m_121945_(getSideDirection(state.m_61143_(f_54117_)).m_122424_());
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Faces opposite the player's horizontal look, so the front points back toward the placer.
		Direction facing = context.m_8125_().m_122424_();
		BlockPos main = context.m_8083_();
		BlockPos side = main.m_121945_(getSideDirection(facing));
		Level level = context.m_43725_();
		// Returning null cancels placement when the side spot cannot be replaced in this placement
		// context or lies outside the world border.
		if (!level.m_8055_(side).m_60629_(context) || !level.m_6857_().m_61937_(side)) return null;
		return this.m_49966_()
			.m_61124_(f_54117_, facing)
			.m_61124_(PART, SewingStationPart.MAIN);
	}

	@Override
	public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
		super.m_6402_(level, pos, state, placer, stack);
		if (level.f_46443_) return;
		Direction facing = state.m_61143_(f_54117_);
		BlockPos side = pos.m_121945_(getSideDirection(facing));
		// Flag 3 updates neighbours and sends the change to clients. The SIDE state copies the
		// facing so both halves agree in updateShape.
		level.m_7731_(side, state.m_61124_(PART, SewingStationPart.SIDE), 3);
		// Neighbours of the main block are notified and shapes refreshed after the side block
		// exists, so the new pair is seen complete.
		level.m_6289_(pos, Blocks.f_50016_);
		state.m_60701_(level, pos, 3);
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		Direction facing = state.m_61143_(f_54117_);
		// MAIN looks toward the side direction for its partner, and SIDE looks the opposite way.
		Direction toPartner = state.m_61143_(PART) == SewingStationPart.MAIN
			? getSideDirection(facing)
			: getSideDirection(facing).m_122424_();
		if (direction == toPartner) {
			// The partner must be this block, the other part and the same facing, or this half
			// becomes air. That is how breaking one half removes the other.
			return neighbor.m_60713_(this)
				&& neighbor.m_61143_(PART) != state.m_61143_(PART)
				&& neighbor.m_61143_(f_54117_) == facing
				? state : Blocks.f_50016_.m_49966_();
		}
		return super.m_7417_(state, direction, neighbor, level, pos, neighborPos);
	}

	@Override
	public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
		// Breaking SIDE clears MAIN directly, so that outside creative the drops come from MAIN's
		// state, its block entity and the player's main-hand item.
		if (!level.f_46443_ && state.m_61143_(PART) == SewingStationPart.SIDE) {
			BlockPos main = getMainPos(state, pos);
			BlockState mainState = level.m_8055_(main);
			if (mainState.m_60713_(this) && mainState.m_61143_(PART) == SewingStationPart.MAIN) {
				if (!player.m_7500_()) {
					BlockEntity be = level.m_7702_(main);
					m_49881_(mainState, level, main, be, player, player.m_21205_());
				}
				// 35 = update neighbours and clients, without dropping items again
				level.m_7731_(main, Blocks.f_50016_.m_49966_(), 35);
				// 2001 = block break particles and sound
				level.m_5898_(player, 2001, main, Block.m_49956_(mainState));
			}
		}
		// The default break handling still runs for the SIDE block itself.
		super.m_5707_(level, pos, state, player);
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	@Override
	public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
		return 1.0F;
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
		return true;
	}

	@Override
	public boolean m_7923_(BlockState state) {
		return false;
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// Any facing not matched below, NORTH included, uses the unrotated shapes.
		boolean main = state.m_61143_(PART) == SewingStationPart.MAIN;
		return switch (state.m_61143_(f_54117_)) {
			case SOUTH -> main ? MAIN_SOUTH : SIDE_SOUTH;
			case WEST -> main ? MAIN_WEST : SIDE_WEST;
			case EAST -> main ? MAIN_EAST : SIDE_EAST;
			default -> main ? MAIN_NORTH : SIDE_NORTH;
		};
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// The menu opens only on the server and always uses the MAIN block entity, so clicking
		// either half reaches the same inventory. mainPos is sent along for the client.
		if (!level.f_46443_) {
			BlockPos mainPos = getMainPos(state, pos);
			BlockEntity be = level.m_7702_(mainPos);
			if (be instanceof SewingStationBlockEntity station && player instanceof ServerPlayer serverPlayer) {
				NetworkHooks.openScreen(serverPlayer, station, mainPos);
			}
		}
		// Reports client success or server consume whether or not a screen was opened.
		return InteractionResult.m_19078_(level.f_46443_);
	}

	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// SIDE has no block entity, so code that needs the station must go through getMainPos.
		return state.m_61143_(PART) == SewingStationPart.MAIN ? new SewingStationBlockEntity(pos, state) : null;
	}

	@Override
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
		// Skipped when the new state is still this block, such as a property change, so contents
		// drop only on a real removal.
		if (!state.m_60713_(newState.m_60734_())) {
			// Contents are dropped before super handles removal of the block entity.
			if (state.m_61143_(PART) == SewingStationPart.MAIN && level.m_7702_(pos) instanceof SewingStationBlockEntity station) {
				station.dropContents(level, pos);
			}
			super.m_6810_(state, level, pos, newState, isMoving);
		}
	}

	/** Rotates a shape clockwise around the block's vertical axis in 90 degree steps. */
	private static VoxelShape rotateY(VoxelShape shape, int degrees) {
		// A one-element array lets the lambda replace the accumulated shape, because locals
		// captured by a lambda must be effectively final.
		VoxelShape[] buffer = new VoxelShape[] {Shapes.m_83040_()};
		shape.m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
			double x1 = minX;
			double z1 = minZ;
			double x2 = maxX;
			double z2 = maxZ;
			// Each step maps x to 1 - z and z to x, with min and max re-sorting the corners, and y
			// is never changed. Example: x 0.125–0.25, z 0.75–0.875 becomes x 0.125–0.25, z
			// 0.125–0.25. Degrees are divided by 90 with truncation, so 0 or a value under 90
			// leaves the box as it was.
			for (int i = 0; i < degrees / 90; ++i) {
				double nextX1 = 1.0D - z2;
				double nextZ1 = x1;
				double nextX2 = 1.0D - z1;
				double nextZ2 = x2;
				x1 = Math.min(nextX1, nextX2);
				x2 = Math.max(nextX1, nextX2);
				z1 = Math.min(nextZ1, nextZ2);
				z2 = Math.max(nextZ1, nextZ2);
			}
			// Rotated boxes are joined one by one, starting from the empty shape.
			buffer[0] = Shapes.m_83110_(buffer[0], Shapes.m_83048_(x1, minY, z1, x2, maxY, z2));
		});
		return buffer[0];
	}
}
