/*
 * getPipe and the use method are inverses. One packs type and size into the stack's meta; the
 * other unpacks them into a new TileEntityItemPipe placed beside the clicked face.
 */
package ic2.core.item.block;

import ic2.core.IC2;
import ic2.core.block.transport.items.ItemPipeType;
import ic2.core.block.transport.items.PipeSize;
import ic2.core.block.transport.items.TileEntityItemPipe;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * The pipe item: its meta holds the type and size of the pipe that it places.
 */
public class ItemPipe extends Item
{
	public ItemPipe(Block block)
	{
		this.block = block;
	}

	public static ItemStack getPipe(ItemPipeType type, PipeSize size)
	{
		// Type sits from bit 4 up and size in the low four bits. Bronze and small are both 0,
		// giving meta 0; type 1 with size 2 would give 16 + 2 = 18.
		return new ItemStack(IC2.itemPipe, 1, type.ordinal() << 4 | size.ordinal());
	}

	@Override
	public boolean func_180614_a(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side)
	{
		BlockPos target = pos.func_177972_a(side);
		TileEntityItemPipe pipe = new TileEntityItemPipe(ItemPipeType.values[stack.func_77960_j() >> 4], PipeSize.values()[stack.func_77960_j() & 15]);
		world.func_175656_a(target, this.block);
		world.func_175690_a(target, pipe);
		// onPlaced needs the world that func_175690_a gave the tile entity, since it syncs facing
		// through that world; the clicked side becomes the facing.
		pipe.onPlaced(stack, player, side);
		stack.func_190920_e(stack.func_190916_E() - 1);
		return true;
	}

	private final Block block;
}
