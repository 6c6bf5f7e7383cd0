/*
 * Base for the mod's tile entities: it runs server-side ticks, keeps a facing, and answers the
 * block's queries through the abstract methods that BlockTileEntity forwards to. Facing is the one
 * field it saves and syncs. It is written as its ordinal byte and read back by index. It is sent
 * to the client copy when the tile entity loads on the server and again when it is placed.
 * Subclasses add synced fields by extending getNetworkedFields, and the client side learns of each
 * change through onNetworkUpdate, which NetworkManager calls after copying the field.
 */
package ic2.core.block;

import ic2.core.IC2;
import ic2.core.block.state.Ic2BlockState;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;

public abstract class TileEntityBlock extends TileEntity implements ITickable
{
	@Override
	public void func_73660_a()
	{
		// field_72995_K is the world's isRemote flag, so only the server world runs
		// updateEntityServer; client copies tick but do nothing here.
		if (!this.func_145831_w().field_72995_K)
			this.updateEntityServer();
	}

	protected void updateEntityServer()
	{
	}

	@Override
	public void onLoad()
	{
		// onLoaded runs before the sync, so fields a subclass sets there are what gets sent.
		this.onLoaded();
		if (!this.func_145831_w().field_72995_K)
			for (String field : this.getNetworkedFields())
				IC2.network.get(true).updateTileEntityField(this, field);
	}

	protected void onLoaded()
	{
	}

	protected void onUnloaded()
	{
	}

	@Override
	public void func_145839_a(NBTTagCompound nbt)
	{
		super.func_145839_a(nbt);
		// A missing key reads as 0, which is DOWN; a byte outside 0 to 5 throws
		// ArrayIndexOutOfBoundsException.
		this.facing = EnumFacing.field_82609_l[nbt.func_74771_c("facing")];
	}

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound nbt)
	{
		super.func_189515_b(nbt);
		nbt.func_74774_a("facing", (byte) this.facing.ordinal());
		return nbt;
	}

	public void onPlaced(ItemStack stack, EntityLivingBase placer, EnumFacing facing)
	{
		this.facing = facing;
		IC2.network.get(true).updateTileEntityField(this, "facing");
	}

	public EnumFacing getFacing()
	{
		return this.facing;
	}

	public List<String> getNetworkedFields()
	{
		List<String> ret = new ArrayList<String>();
		ret.add("facing");
		return ret;
	}

	public void onNetworkUpdate(String field)
	{
	}

	public void onNeighborChange(Block neighbor, BlockPos neighborPos)
	{
	}

	public Ic2BlockState.Ic2BlockStateInstance getExtendedState(Ic2BlockState.Ic2BlockStateInstance state)
	{
		return state;
	}

	protected List<ItemStack> getAuxDrops(int fortune)
	{
		return new ArrayList<ItemStack>();
	}

	protected void rerender()
	{
		this.func_145831_w().func_175704_b(this.field_174879_c, this.field_174879_c);
	}

	protected abstract SoundType getBlockSound(Entity entity);
	protected abstract ItemStack getPickBlock(EntityPlayer player, RayTraceResult target);
	protected abstract List<AxisAlignedBB> getAabbs(boolean forCollision);
	protected abstract boolean isNormalCube();
	protected abstract boolean isSideSolid(EnumFacing side);
	protected abstract boolean doesSideBlockRendering(EnumFacing side);
	protected abstract int getLightOpacity();
	protected abstract boolean clientNeedsExtraModelInfo();

	private EnumFacing facing = EnumFacing.DOWN;
}
