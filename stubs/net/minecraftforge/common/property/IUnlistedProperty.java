// Stand-in for Forge's IUnlistedProperty: a block state value that is only for the model.
package net.minecraftforge.common.property;

public interface IUnlistedProperty<V>
{
}
