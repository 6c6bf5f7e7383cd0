// Stand-in for the game's NBTTagCompound: saved values by key.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase
{
	private final Map<String, Object> map = new HashMap<>();

	public void func_74774_a(String key, byte value)
	{
		map.put(key, value);
	}

	public byte func_74771_c(String key)
	{
		return (byte) map.getOrDefault(key, (byte) 0);
	}

	public void func_74768_a(String key, int value)
	{
		map.put(key, value);
	}

	public int func_74762_e(String key)
	{
		return (int) map.getOrDefault(key, 0);
	}

	public void func_74778_a(String key, String value)
	{
		map.put(key, value);
	}

	public String func_74779_i(String key)
	{
		return (String) map.getOrDefault(key, "");
	}

	public void func_74782_a(String key, NBTBase value)
	{
		map.put(key, value);
	}

	public NBTTagList func_150295_c(String key, int type)
	{
		// Ignores type here; the game gives an empty list when element types differ.
		return (NBTTagList) map.getOrDefault(key, new NBTTagList());
	}
}
