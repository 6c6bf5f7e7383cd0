package ic2.core.block.state;

import net.minecraftforge.common.property.IUnlistedProperty;

/**
 * A property the model looks up by identity.
 */
public class UnlistedProperty<T> implements IUnlistedProperty<T>
{
	public UnlistedProperty(String name, Class<T> type)
	{
	}
}
