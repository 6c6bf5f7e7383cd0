// Stand-in for the game's TileEntityChest: an inventory of 27 slots.
package net.minecraft.tileentity;

import java.util.Arrays;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class TileEntityChest extends TileEntity implements IInventory
{
	private final ItemStack[] items = new ItemStack[27];

	public TileEntityChest()
	{
		Arrays.fill(items, ItemStack.field_190927_a);
	}

	@Override
	public int func_70302_i_()
	{
		return items.length;
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		return items[slot];
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack)
	{
		// No clamp to 64 and no markDirty here, unlike the game's chest.
		items[slot] = stack;
	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}
}
