/*
 * One block object can serve many positions. Each query finds the tile entity at its position
 * through getTe and returns that entity's answer, so the block keeps no per-position data. Every
 * call expects a TileEntityBlock at the position, since getTe casts whatever the world holds
 * there. The one field is a shared empty state. getExtendedState hands it out as it is unless the
 * tile entity asks to fill in model values.
 */
package ic2.core.block;

import ic2.core.block.state.Ic2BlockState;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/**
 * Hands each of the game's calls on the block on to the TileEntityBlock at that position.
 */
public class BlockTileEntity extends Block
{
	@Override
	public void func_189540_a(World world, BlockPos pos, Block neighbor, BlockPos neighborPos)
	{
		getTe(world, pos).onNeighborChange(neighbor, neighborPos);
	}

	public SoundType getSoundType(World world, BlockPos pos, Entity entity)
	{
		return getTe(world, pos).getBlockSound(entity);
	}

	public ItemStack getPickBlock(RayTraceResult target, World world, BlockPos pos, EntityPlayer player)
	{
		return getTe(world, pos).getPickBlock(player, target);
	}

	public List<ItemStack> getDrops(World world, BlockPos pos, int fortune)
	{
		List<ItemStack> ret = new ArrayList<ItemStack>();
		// Drop order is fixed: the pick-block item comes first, then getAuxDrops, which is why the
		// tests read [1xic2:pipe@0, 16xstone@0]. It is asked for with no ray trace and no player,
		// so getPickBlock must cope with both arguments being null.
		ret.add(this.getPickBlock(null, world, pos, null));
		ret.addAll(getTe(world, pos).getAuxDrops(fortune));
		return ret;
	}

	public List<AxisAlignedBB> getAabbs(World world, BlockPos pos, boolean forCollision)
	{
		return getTe(world, pos).getAabbs(forCollision);
	}

	public boolean isNormalCube(World world, BlockPos pos)
	{
		return getTe(world, pos).isNormalCube();
	}

	public boolean isSideSolid(World world, BlockPos pos, EnumFacing side)
	{
		return getTe(world, pos).isSideSolid(side);
	}

	public boolean doesSideBlockRendering(World world, BlockPos pos, EnumFacing side)
	{
		return getTe(world, pos).doesSideBlockRendering(side);
	}

	public int getLightOpacity(World world, BlockPos pos)
	{
		return getTe(world, pos).getLightOpacity();
	}

	public Ic2BlockState.Ic2BlockStateInstance getExtendedState(World world, BlockPos pos)
	{
		TileEntityBlock te = getTe(world, pos);
		// Tile entities that need no extra model info all get this same empty instance, not a
		// copy.
		return te.clientNeedsExtraModelInfo() ? te.getExtendedState(this.state) : this.state;
	}

	private static TileEntityBlock getTe(World world, BlockPos pos)
	{
		return (TileEntityBlock) world.func_175625_s(pos);
	}

	private final Ic2BlockState.Ic2BlockStateInstance state = new Ic2BlockState.Ic2BlockStateInstance();
}
