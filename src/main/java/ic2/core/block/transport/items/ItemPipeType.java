/*
 * Pipe materials and their rates; values caches values() once instead of copying on each call.
 */
package ic2.core.block.transport.items;

public enum ItemPipeType
{
	bronze(4);

	ItemPipeType(int transferRate)
	{
		this.transferRate = transferRate;
	}

	public static final ItemPipeType[] values = values();
	/**
	 * Moves per second, from 1 to 20.
	 */
	public final int transferRate;
}
