/*
 * Keeps the mod's shared state: the pipe item that init builds, one Random, and a NetworkManager
 * for each side.
 */
package ic2.core;

import ic2.core.block.BlockTileEntity;
import ic2.core.item.block.ItemPipe;
import ic2.core.network.NetworkManager;

import java.util.Random;

public class IC2
{
	/**
	 * The start: the game calls it once.
	 */
	public static void init()
	{
		// ItemPipe.getPipe reads itemPipe, so init must run before any pipe stack is made.
		itemPipe = new ItemPipe(new BlockTileEntity());
		itemPipe.setRegistryName("ic2:pipe");
	}

	public static class Sides
	{
		public NetworkManager get(boolean server)
		{
			return server ? this.server : this.client;
		}

		private final NetworkManager client = new NetworkManager(), server = new NetworkManager();
	}

	public static final Random random = new Random();
	public static final Sides network = new Sides();
	public static ItemPipe itemPipe;
}
