/*
 * Holds model-only values keyed by IUnlistedProperty; withProperties leaves the receiver alone and
 * returns a copy with the new pairs added.
 */
package ic2.core.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.common.property.IUnlistedProperty;

public class Ic2BlockState
{
	public static class Ic2BlockStateInstance
	{
		public Ic2BlockStateInstance withProperties(Object... properties)
		{
			Ic2BlockStateInstance ret = new Ic2BlockStateInstance();
			ret.values.putAll(this.values);
			for (int i = 0; i < properties.length; i += 2)
				ret.values.put((IUnlistedProperty<?>) properties[i], properties[i + 1]);
			return ret;
		}

		@SuppressWarnings("unchecked")
		public <V> V getValue(IUnlistedProperty<V> property)
		{
			return (V) this.values.get(property);
		}

		private final Map<IUnlistedProperty<?>, Object> values = new HashMap<>();
	}
}
