// Stand-in for the game's World: keeps blocks and tile entities by position and ticks them.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;

public class World
{
	public final boolean field_72995_K;
	public final World client; // the client's world showing this one, or null
	private final Map<BlockPos, Block> blocks = new HashMap<>();
	private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();

	public World(boolean isRemote, World client)
	{
		field_72995_K = isRemote;
		this.client = client;
	}

	public Block func_180495_p(BlockPos pos)
	{
		return blocks.get(pos);
	}

	public void func_175656_a(BlockPos pos, Block block)
	{
		blocks.put(pos, block);
		if (client != null)
			client.func_175656_a(pos, block);
	}

	public TileEntity func_175625_s(BlockPos pos)
	{
		return tileEntities.get(pos);
	}

	public void func_175690_a(BlockPos pos, TileEntity te)
	{
		te.func_145834_a(this);
		te.func_174878_a(pos);
		// Also mirrors a fresh instance into the client world; the game's setTileEntity touches
		// only its own world.
		if (client != null)
		{
			try
			{
				client.func_175690_a(pos, te.getClass().newInstance());
			}
			catch (ReflectiveOperationException e)
			{
				throw new RuntimeException(e);
			}
		}
		tileEntities.put(pos, te);
		te.onLoad();
		// The game's setTileEntity does not notify neighbours; this stub does.
		for (EnumFacing facing : EnumFacing.field_82609_l)
		{
			BlockPos other = pos.func_177972_a(facing);
			Block neighbor = func_180495_p(other);
			if (neighbor != null)
				neighbor.func_189540_a(this, other, func_180495_p(pos), pos);
		}
	}

	public void func_72939_s()
	{
		for (TileEntity te : tileEntities.values())
			if (te instanceof ITickable)
				((ITickable) te).func_73660_a();
	}

	// there is no renderer to draw again
	public void func_175704_b(BlockPos from, BlockPos to)
	{
	}
}
