/*
 * Runs pipes in stub worlds: a server world that copies blocks and tile entities into a client
 * world, a chest at the origin holding 40 stone, and bronze small pipes east of it. place puts a
 * pipe down, drawn reads the render state the client would draw at pos, and tick runs five server
 * ticks. tick then returns the chest's first slot and the drops at pos. Drops list the pipe item
 * first and then the stack the pipe holds.
 */
package ic2.core.block.transport.items;

import static org.junit.Assert.*;

import ic2.core.IC2;
import ic2.core.block.BlockTileEntity;
import ic2.core.item.block.ItemPipe;

import net.minecraft.block.SoundType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.junit.Before;
import org.junit.Test;

public class PipeTest
{
	/**
	 * Passing client to the server world makes the server world mirror every block and tile entity
	 * into it.
	 */
	World client = new World(true, null), server = new World(false, client);
	Item stone = new Item().setRegistryName("stone");
	TileEntityChest chest = new TileEntityChest();
	BlockPos origin = new BlockPos(0, 0, 0), pos = new BlockPos(1, 0, 0), next = new BlockPos(2, 0, 0);
	BlockTileEntity block;

	@Before
	public void setUp()
	{
		IC2.init();
		chest.func_70299_a(0, new ItemStack(stone, 40, 0));
		server.func_175690_a(origin, chest);
	}

	TileEntityItemPipe place(BlockPos at)
	{
		ItemStack stack = ItemPipe.getPipe(ItemPipeType.bronze, PipeSize.small);
		// Clicking the east face of the block west of at places the pipe at at, facing east.
		stack.func_77973_b().func_180614_a(stack, null, server, at.func_177972_a(EnumFacing.WEST), EnumFacing.EAST);
		assertEquals(0, stack.func_190916_E());
		// All pipes share IC2's one block, so the block read at pos also answers for next.
		block = (BlockTileEntity) server.func_180495_p(pos);
		return (TileEntityItemPipe) server.func_175625_s(at);
	}

	String drawn()
	{
		return block.getExtendedState(client, pos).getValue(TileEntityItemPipe.renderStateProperty).toString();
	}

	String tick()
	{
		for (int i = 0; i < 5; i++)
			server.func_72939_s();
		return chest.func_70301_a(0) + " " + block.getDrops(server, pos, 0);
	}

	@Test
	public void placedPipeReportsItsTransport()
	{
		TileEntityItemPipe pipe = place(pos);
		assertEquals(EnumFacing.EAST, pipe.getFacing());
		assertEquals(16, pipe.getMaxStackSizeAllowed());
		assertEquals(4, pipe.getTransferRate());
		ItemStack stack = new ItemStack(stone, 64, 0);
		assertEquals(0, pipe.putItems(ItemStack.field_190927_a, EnumFacing.UP, false));
		assertEquals(16, pipe.putItems(stack, EnumFacing.UP, true));
		assertEquals(16, pipe.putItems(stack, EnumFacing.UP, false));
		assertEquals(0, pipe.putItems(stack, EnumFacing.UP, true));
		assertEquals(64, stack.func_190916_E());
	}

	@Test
	public void pipesPullPassOnAndKeepWhatDoesNotFit()
	{
		place(pos);
		// One 16-item load, the limit for the small size, leaves 40 - 16 = 24 stone in the chest.
		assertEquals("24xstone@0 [1xic2:pipe@0, 16xstone@0]", tick());
		place(next);
		tick();
		// Each of the two pipes now holds 16, so 40 - 32 = 8 remain.
		assertEquals("8xstone@0 [1xic2:pipe@0, 16xstone@0]", tick());
		assertEquals("[1xic2:pipe@0, 16xstone@0]", block.getDrops(server, next, 0).toString());
	}

	@Test
	public void pushFillsMatchingSlotsUpToTheLimit()
	{
		TileEntityChest east = new TileEntityChest();
		east.func_70299_a(0, new ItemStack(stone, 1, 1));
		east.func_70299_a(1, new ItemStack(stone, 60, 0));
		place(pos);
		tick();
		server.func_175690_a(next, east);
		tick();
		// Slot 0 has meta 1 and is passed over. Slot 1 fills from 60 to 64, and the other 12 of
		// the 16 land in slot 2.
		assertEquals("64xstone@0 12xstone@0", east.func_70301_a(1) + " " + east.func_70301_a(2));
	}

	@Test
	public void loadedPipeKeepsItsStackSideAndFacing()
	{
		TileEntityItemPipe pipe = place(pos), loaded = new TileEntityItemPipe();
		tick();
		loaded.func_145839_a(pipe.func_189515_b(new NBTTagCompound()));
		// The chest field now refers to a chest that is out of the world, so its 24 stone cannot
		// change.
		server.func_175690_a(origin, new TileEntityItemPipe(ItemPipeType.bronze, PipeSize.small));
		server.func_175690_a(pos, loaded);
		assertEquals("24xstone@0 [1xic2:pipe@0, 16xstone@0]", tick());
		assertEquals("PipeState<bronze, small, 16, 5>", drawn());
	}

	@Test
	public void clientDrawsConnectionsAndBoxesFollow()
	{
		place(pos);
		place(next);
		assertEquals("PipeState<bronze, small, 48, 5>", drawn());
		server.func_175690_a(pos.func_177972_a(EnumFacing.UP), new TileEntityChest());
		assertEquals("PipeState<bronze, small, 50, 5>", drawn());
		assertEquals(4, block.getAabbs(server, pos, false).size());
	}

	@Test
	public void blockReportsThePipe()
	{
		place(pos);
		assertEquals(SoundType.field_185852_e, block.getSoundType(server, pos, null));
		assertFalse(block.isNormalCube(server, pos) || block.isSideSolid(server, pos, EnumFacing.UP) || block.doesSideBlockRendering(server, pos, EnumFacing.UP));
		assertEquals(0, block.getLightOpacity(server, pos));
	}
}
