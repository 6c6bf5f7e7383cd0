// Stand-in for the game's NBTBase: a saved value.
package net.minecraft.nbt;

public abstract class NBTBase
{
}
