// Stand-in for the game's BlockPos: a block's position.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class BlockPos
{
	public final int x, y, z;

	public BlockPos(int x, int y, int z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public BlockPos func_177972_a(EnumFacing facing)
	{
		return new BlockPos(x + facing.x, y + facing.y, z + facing.z);
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof BlockPos && ((BlockPos) obj).x == x && ((BlockPos) obj).y == y && ((BlockPos) obj).z == z;
	}

	@Override
	public int hashCode()
	{
		// The hash order differs from the game's; it only needs to agree with equals.
		return (x * 31 + y) * 31 + z;
	}
}
