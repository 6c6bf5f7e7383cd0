// Stand-in for the game's ItemStack: a count of one item and meta.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public class ItemStack
{
	public static final ItemStack field_190927_a = new ItemStack(null, 0, 0);
	private final Item item;
	private int count;
	private final int meta;

	public ItemStack(Item item, int count, int meta)
	{
		this.item = item;
		this.count = count;
		this.meta = meta;
	}

	public ItemStack(NBTTagCompound nbt)
	{
		this(Item.func_111206_d(nbt.func_74779_i("id")), nbt.func_74771_c("Count"), nbt.func_74762_e("Damage"));
	}

	public NBTTagCompound func_77955_b(NBTTagCompound nbt)
	{
		nbt.func_74778_a("id", item.getRegistryName());
		nbt.func_74774_a("Count", (byte) count);
		nbt.func_74768_a("Damage", meta);
		return nbt;
	}

	public boolean func_190926_b()
	{
		return item == null || count <= 0;
	}

	public int func_190916_E()
	{
		return count;
	}

	public void func_190920_e(int count)
	{
		this.count = count;
	}

	public Item func_77973_b()
	{
		return item;
	}

	public int func_77960_j()
	{
		return meta;
	}

	public int func_77976_d()
	{
		// Always 64 here; the game takes this limit from the item.
		return 64;
	}

	public ItemStack func_77946_l()
	{
		return new ItemStack(item, count, meta);
	}

	@Override
	public String toString()
	{
		// The game's version prints the unlocalized name instead.
		return count + "x" + (item == null ? "air" : item.getRegistryName()) + "@" + meta;
	}
}
