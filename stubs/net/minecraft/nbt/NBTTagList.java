// Stand-in for the game's NBTTagList: a saved list.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase
{
	private final List<NBTBase> list = new ArrayList<>();

	public void func_74742_a(NBTBase value)
	{
		list.add(value);
	}

	public NBTTagCompound func_150305_b(int i)
	{
		// A bad index throws here; the game returns an empty compound.
		return (NBTTagCompound) list.get(i);
	}

	public int func_74745_c()
	{
		return list.size();
	}
}
