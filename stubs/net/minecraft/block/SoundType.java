// Stand-in for the game's SoundType: the sounds of a block.
package net.minecraft.block;

public class SoundType
{
	public static final SoundType field_185852_e = new SoundType();
}
