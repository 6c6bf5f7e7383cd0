/*
 * Contract for tiles that take items from pipes, returning how many they accept, with a simulate
 * flag.
 */
package ic2.api.transport;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

public interface IItemTransportTile extends ITransportTile {

	int putItems(ItemStack itemStack, EnumFacing inputSide, boolean simulate);
	int getMaxStackSizeAllowed();
	int getTransferRate();
}
