/*
 * Pipe sizes, each with a per-stack item limit and a thickness.
 */
package ic2.core.block.transport.items;

public enum PipeSize
{
	small(16, 0.25F);

	PipeSize(int maxStackSize, float thickness)
	{
		this.maxStackSize = maxStackSize;
		this.thickness = thickness;
	}

	public final int maxStackSize;
	public final float thickness;
}
