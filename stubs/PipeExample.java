// Plays the game's part: starts the mod, places a chest and two pipes, ticks and prints.
import ic2.core.IC2;
import ic2.core.block.BlockTileEntity;
import ic2.core.block.transport.items.ItemPipeType;
import ic2.core.block.transport.items.PipeSize;
import ic2.core.block.transport.items.TileEntityItemPipe;
import ic2.core.item.block.ItemPipe;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class PipeExample
{
	public static void main(String[] args)
	{
		IC2.init();
		World client = new World(true, null), server = new World(false, client);
		TileEntityChest chest = new TileEntityChest();
		chest.func_70299_a(0, new ItemStack(new Item().setRegistryName("stone"), 40, 0));
		server.func_175690_a(new BlockPos(0, 0, 0), chest);
		for (int x = 0; x < 2; x++)
		{
			ItemStack pipe = ItemPipe.getPipe(ItemPipeType.bronze, PipeSize.small);
			pipe.func_77973_b().func_180614_a(pipe, null, server, new BlockPos(x, 0, 0), EnumFacing.EAST);
		}
		for (int i = 0; i < 200; i++)
			server.func_72939_s();
		System.out.println("chest: " + chest.func_70301_a(0));
		for (int x = 1; x <= 2; x++)
		{
			BlockPos pos = new BlockPos(x, 0, 0);
			BlockTileEntity block = (BlockTileEntity) server.func_180495_p(pos);
			System.out.println("pipe " + x + " drops " + block.getDrops(server, pos, 0) + ", client draws "
					+ block.getExtendedState(client, pos).getValue(TileEntityItemPipe.renderStateProperty));
		}
	}
}
