// Stand-in for the game's Item, with its registry of item names.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Item
{
	private static final Map<String, Item> registry = new HashMap<>();
	private String registryName;

	public Item setRegistryName(String name)
	{
		registryName = name;
		// Naming an item also registers it here; Forge's setRegistryName only stores the name.
		registry.put(name, this);
		return this;
	}

	public String getRegistryName()
	{
		return registryName;
	}

	public static Item func_111206_d(String name)
	{
		return registry.get(name);
	}

	public boolean func_180614_a(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side)
	{
		return false;
	}
}
