/*
 * Moves items between a stack and the slots of a tile entity that must be an IInventory, treating
 * stacks as alike when item and meta match. Both movers take a simulate flag. With true they only
 * count; with false they write fresh copies into the slots and then mark the inventory changed.
 */
package ic2.core.util;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;

public final class StackUtil
{
	public static boolean isEmpty(ItemStack stack)
	{
		return stack == null || stack.func_190926_b();
	}

	public static ItemStack copyWithSize(ItemStack stack, int size)
	{
		ItemStack ret = stack.func_77946_l();
		ret.func_190920_e(size);
		return ret;
	}

	public static ItemStack copyShrunk(ItemStack stack, int amount)
	{
		return copyWithSize(stack, stack.func_190916_E() - amount);
	}

	/**
	 * Returns how many items of the stack, which is left alone, fit into empty and matching slots.
	 */
	public static int putInInventory(TileEntity te, EnumFacing side, ItemStack stack, boolean simulate)
	{
		IInventory inv = (IInventory) te;
		int max = Math.min(inv.func_70297_j_(), stack.func_77976_d());
		int left = stack.func_190916_E();
		for (int i = 0; i < inv.func_70302_i_() && left > 0; i++)
		{
			ItemStack slot = inv.func_70301_a(i);
			int has = isEmpty(slot) ? 0 : slot.func_190916_E();
			// With 16 to place and a limit of 64, a slot holding 60 takes min(16, 64 - 60) = 4,
			// and the next empty slot takes the other 12.
			int amount = Math.min(left, max - has);
			// Full slots and slots holding another item or meta are skipped.
			if (amount <= 0 || has > 0 && !matches(slot, stack))
				continue;
			left -= amount;
			if (!simulate)
				inv.func_70299_a(i, copyWithSize(stack, has + amount));
		}
		if (!simulate)
			inv.func_70296_d();
		return stack.func_190916_E() - left;
	}

	/**
	 * Takes up to amount items from the first slot that matches like (any, when null).
	 */
	public static ItemStack getFromInventory(TileEntity te, EnumFacing side, ItemStack like, int amount, boolean ignoreMaxStackSize, boolean simulate)
	{
		IInventory inv = (IInventory) te;
		for (int i = 0; i < inv.func_70302_i_(); i++)
		{
			ItemStack slot = inv.func_70301_a(i);
			if (isEmpty(slot) || like != null && !matches(slot, like))
				continue;
			int taken = Math.min(amount, slot.func_190916_E());
			if (!ignoreMaxStackSize)
				taken = Math.min(taken, slot.func_77976_d());
			if (!simulate)
			{
				inv.func_70299_a(i, copyShrunk(slot, taken));
				inv.func_70296_d();
			}
			// The returned stack is a copy carrying the taken count, whether or not the slot was
			// changed.
			return copyWithSize(slot, taken);
		}
		return ItemStack.field_190927_a;
	}

	private static boolean matches(ItemStack a, ItemStack b)
	{
		return a.func_77973_b() == b.func_77973_b() && a.func_77960_j() == b.func_77960_j();
	}
}
