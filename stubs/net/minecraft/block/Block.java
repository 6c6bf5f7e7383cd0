// Stand-in for the game's Block.
package net.minecraft.block;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Block
{
	public void func_189540_a(World world, BlockPos pos, Block neighbor, BlockPos neighborPos)
	{
	}
}
