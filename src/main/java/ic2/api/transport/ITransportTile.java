/*
 * Base contract for transport tiles: each one reports the direction it faces.
 */
package ic2.api.transport;

import net.minecraft.util.EnumFacing;

public interface ITransportTile {

	EnumFacing getFacing();
}
