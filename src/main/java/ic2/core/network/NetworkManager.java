package ic2.core.network;

import ic2.core.IC2;
import ic2.core.block.TileEntityBlock;

import java.lang.reflect.Field;

import net.minecraft.world.World;

/**
 * One side's network: the server's manager sends tile entity fields to the client's copies.
 */
public class NetworkManager
{
	public void updateTileEntityField(TileEntityBlock te, String field)
	{
		World client = te.func_145831_w().client;
		if (client != null)
			IC2.network.get(false).setField((TileEntityBlock) client.func_175625_s(te.func_174877_v()), field, te);
	}

	// the field may be private and declared in a superclass
	private void setField(TileEntityBlock te, String name, TileEntityBlock server)
	{
		for (Class<?> cls = te.getClass();; cls = cls.getSuperclass())
		{
			try
			{
				Field field = cls.getDeclaredField(name);
				field.setAccessible(true);
				field.set(te, field.get(server));
				te.onNetworkUpdate(name);
				return;
			}
			catch (NoSuchFieldException e)
			{
				// declared further up
			}
			catch (IllegalAccessException e)
			{
				throw new RuntimeException(e);
			}
		}
	}
}
