/*
 * Server-side item pipe that holds at most one stack in temp. When empty, it pulls a stack from a
 * neighbouring IInventory; when holding one, it pushes it on to a neighbouring inventory or item
 * transport tile, trying sides in a new random order each run. Work happens only every tickRate
 * ticks, which comes from the pipe type's transfer rate. connectivity is a six-bit mask of
 * neighbours that can take part; it is computed on the server and synced to the client, where it
 * drives the collision boxes and a PipeRenderState for the model. The held stack and its source
 * side are saved to NBT and dropped when the block breaks.
 */
package ic2.core.block.transport.items;

import ic2.api.transport.IItemTransportTile;
import ic2.core.IC2;
import ic2.core.block.TileEntityBlock;
import ic2.core.block.state.Ic2BlockState;
import ic2.core.block.state.UnlistedProperty;
import ic2.core.item.block.ItemPipe;
import ic2.core.util.StackUtil;
import ic2.core.util.Tuple.T2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.common.property.IUnlistedProperty;

public class TileEntityItemPipe extends TileEntityBlock implements IItemTransportTile
{
	/**
	 * type and size keep their field defaults here; tickRate and updateTicker are set by the other
	 * constructor or when NBT is read.
	 */
	public TileEntityItemPipe()
	{
		this.contents = new ArrayDeque<T2<ItemStack, EnumFacing>>();
	}

	public TileEntityItemPipe(ItemPipeType type, PipeSize size)
	{
		this();
		// For example, a transferRate of 4 gives tickRate 5, so the pipe acts on every fifth
		// server tick; the random start of the ticker spreads out pipes placed together.
		this.tickRate = 20 / type.transferRate;
		this.updateTicker = IC2.random.nextInt(this.tickRate);
		this.type = type;
		this.size = size;
	}

	@Override
	public int putItems(ItemStack itemStack, EnumFacing inputSide, boolean simulate)
	{
		// The pipe holds one stack at a time, so while temp is set it refuses everything, in
		// simulate mode too.
		if (temp != null)
			return 0;
		if (itemStack.func_190926_b())
			return 0;
		// Accepts at most the size's stack limit: offered 64 with a limit of 16, it stores a copy
		// of 16 and returns 16, and the caller keeps the rest.
		int acceptedAmount = Math.min(itemStack.func_190916_E(), getMaxStackSizeAllowed());
		if (!simulate)
			temp = new T2<ItemStack, EnumFacing>(StackUtil.copyWithSize(itemStack, acceptedAmount), inputSide);
		return acceptedAmount;
	}

	@Override
	public int getMaxStackSizeAllowed()
	{
		return size.maxStackSize;
	}

	@Override
	public int getTransferRate()
	{
		return type.transferRate;
	}
	
	@Override
	protected void updateEntityServer()
	{
		super.updateEntityServer();

		// The counter is post-incremented, so work runs when its value before the increment is a
		// multiple of tickRate.
		if (this.updateTicker++ % this.tickRate != 0)
			return;

		boolean needMarkDirty = false; // only mark dirty if something actually moved

		if (temp != null)
		{
			// shuffle the facings so that the search order has no
			// positional bias
			for (int i : shuffledFacings())
			{
				EnumFacing f = EnumFacing.values()[i];
				// Skips the side the stack came from; temp.b holds the direction from this pipe
				// toward the source.
				if (f == temp.b)
					continue;
				TileEntity tileEntity = field_145850_b.func_175625_s(this.field_174879_c.func_177972_a(f));
				// if it's an inventory, let it process items IMMEDIATELY
				if (tileEntity instanceof IInventory)
				{
					// A simulated insert comes first; only if it would take something is the real
					// insert done, and the amount it returns is removed from the held stack.
					if (StackUtil.putInInventory(tileEntity, f.func_176734_d(), temp.a, true) > 0)
					{
						int given = StackUtil.putInInventory(tileEntity, f.func_176734_d(), temp.a, false);
						ItemStack newTemp = StackUtil.copyShrunk(temp.a, given);
						if(newTemp.func_190926_b())
							temp = null;
						else
							temp.a = newTemp;
						needMarkDirty = true;
						// Stops after the first side that takes items, so at most one destination
						// receives items per run.
						break;
					}
				}
				// otherwise, try handing it to another transport tile
				if (tileEntity instanceof IItemTransportTile)
				{
					// Also reached for an inventory that took nothing when that tile is a
					// transport tile too; the receiver is told the side that faces this pipe.
					if(((IItemTransportTile) tileEntity).putItems(temp.a, f.func_176734_d(), true) > 0)
					{
						int given = ((IItemTransportTile) tileEntity).putItems(temp.a, f.func_176734_d(), false);
						ItemStack newTemp = StackUtil.copyShrunk(temp.a, given);
						if(newTemp.func_190926_b())
							temp = null;
						else
							temp.a = newTemp;
						needMarkDirty = true;
						break;
					}
				}
			}
		}

		// Runs both when the pipe started empty and when the push above emptied it, so a single
		// run can deliver one stack and pick up the next.
		if (temp == null)
		{
			for (int i : shuffledFacings())
			{
				EnumFacing f = EnumFacing.values()[i];
				TileEntity tileEntity = this.field_145850_b.func_175625_s(this.field_174879_c.func_177972_a(f));
				if (tileEntity != null)
				{
					if (tileEntity instanceof IInventory)
					{
						// The call with its last argument true is a probe; only a non-empty result
						// leads to the second call, which extracts up to size.maxStackSize and
						// records f as the source side.
						if(StackUtil.getFromInventory(tileEntity, f.func_176734_d(), null, size.maxStackSize, false, true).func_190926_b())
							continue;
						temp = new T2<ItemStack, EnumFacing>(StackUtil.getFromInventory(tileEntity, f.func_176734_d(), null, size.maxStackSize, false, false), f);
						needMarkDirty = true;
						break;
					}			
				}
			}
		}
		// The tile is marked only when a stack was taken in or passed on.
		if (needMarkDirty)
			this.func_70296_d();
	}

	// returns a permutation of 0,1,2,3,4,5 in random ordering
	private static int[] shuffledFacings()
	{
		// A new array is built on each call, so the two loops in updateEntityServer get
		// independent orders.
		int[] facings = { 0, 1, 2, 3, 4, 5 };

		// Fisher-Yates shuffle
		for (int i = facings.length - 1; i > 0; i--)
		{
			// Picks from indices 0 to i, which gives each of the 720 orderings equal odds when
			// nextInt is uniform.
			int swap = IC2.random.nextInt(i + 1);
			// an XOR swap of an element with itself would zero it
			if (swap == i)
				continue;
			// These three XORs exchange facings[swap] and facings[i] without a temporary.
			facings[swap] ^= facings[i];
			facings[i] ^= facings[swap];
			facings[swap] ^= facings[i];

		}
		return facings;
	}

	@Override
	public void func_145839_a(NBTTagCompound nbt)
	{
		super.func_145839_a(nbt);

		// the ordinals are stored as bytes, so read them back unsigned
		this.type = ItemPipeType.values[nbt.func_74771_c("type") & 255];
		this.size = PipeSize.values()[nbt.func_74771_c("size") & 255];
		// Reads the list of compound tags (type 10); saving writes at most one entry, and if
		// several were present the last non-empty one would end up in temp.
		NBTTagList contents = nbt.func_150295_c("contents", 10);
		for (int i = 0; i < contents.func_74745_c(); i++)
		{
			NBTTagCompound tag = contents.func_150305_b(i);
			EnumFacing facing = EnumFacing.values()[tag.func_74771_c("facing") & 255];
			ItemStack stack = new ItemStack(tag);
			if (!StackUtil.isEmpty(stack))
			{
				this.temp = new T2<ItemStack, EnumFacing>(stack, facing);
			}
		}

		// Recomputed here because the no-argument constructor used for loading does not set
		// tickRate or updateTicker.
		this.tickRate = 20 / this.type.transferRate;
		this.updateTicker = IC2.random.nextInt(this.tickRate);
	}

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound nbt)
	{
		super.func_189515_b(nbt);
		nbt.func_74774_a("type", (byte) this.type.ordinal());
		nbt.func_74774_a("size", (byte) this.size.ordinal());
		// Nothing is written for an empty pipe, so loading then finds no entries and temp stays
		// null.
		if (this.temp != null && !StackUtil.isEmpty(this.temp.a))
		{
			NBTTagList contents = new NBTTagList();
			ItemStack stack;
			NBTTagCompound tag;
			stack = this.temp.a;
			tag = new NBTTagCompound();
			tag.func_74774_a("facing", (byte) this.temp.b.ordinal());
			stack.func_77955_b(tag);
			contents.func_74742_a(tag);
			nbt.func_74782_a("contents", contents);
		}

		return nbt;
	}

	@Override
	protected void onLoaded()
	{
		super.onLoaded();
		// The client only needs the model state, while connectivity is computed on the server and
		// reaches the client as a networked field.
		if (func_145831_w().field_72995_K)
			this.updateRenderState();
		else
			updateConnectivity();

	}

	@Override
	protected void onUnloaded()
	{
		super.onUnloaded();
	}

	@Override
	protected SoundType getBlockSound(Entity entity)
	{
		return SoundType.field_185852_e;
	}

	@Override
	public void onPlaced(ItemStack stack, EntityLivingBase placer, EnumFacing facing)
	{
		// The render state is built before super.onPlaced runs, so it already exists at that
		// point.
		this.updateRenderState();
		super.onPlaced(stack, placer, facing);
	}

	@Override
	protected ItemStack getPickBlock(EntityPlayer player, RayTraceResult target)
	{
		return ItemPipe.getPipe(type, size);
	}

	@Override
	protected List<ItemStack> getAuxDrops(int fortune)
	{
		List<ItemStack> ret = new ArrayList<ItemStack>(super.getAuxDrops(fortune));

		// The stack in transit is added to the block's drops so it leaves the world as an item.
		if (this.temp != null && !this.temp.a.func_190926_b())
		{
			ret.add(this.temp.a);
		}

		return ret;
	}

	@Override
	protected List<AxisAlignedBB> getAabbs(boolean forCollision)
	{
		float th = size.thickness;
		// sp centres the core cube: with a thickness of 0.25, sp is 0.375 and the core spans 0.375
		// to 0.625 on each axis.
		float sp = (1 - th) / 2;
		List<AxisAlignedBB> ret = new ArrayList<AxisAlignedBB>(7);
		ret.add(new AxisAlignedBB(sp, sp, sp, sp + th, sp + th, sp + th));

		for (EnumFacing d : EnumFacing.field_82609_l)
		{
			// One box is added per set bit, so the list holds the core plus up to six arms.
			boolean hasConnection = (this.connectivity & (1 << d.ordinal())) != 0;

			if (!hasConnection)
			{
				continue;
			}

			float xS = sp;
			float yS = sp;
			float zS = sp;
			float xE = sp + th;
			float yE = sp + th;
			float zE = sp + th;

			// Each arm keeps the core's cross-section and runs from the core face to the block
			// edge; with the numbers above, UP spans y from 0.625 to 1.
			switch (d)
			{
			case DOWN:
				yE = sp;
				yS = 0;
				break;
			case UP:
				yS = sp + th;
				yE = 1;
				break;
			case NORTH:
				zE = sp;
				zS = 0;
				break;
			case SOUTH:
				zS = sp + th;
				zE = 1;
				break;
			case WEST:
				xE = sp;
				xS = 0;
				break;
			case EAST:
				xS = sp + th;
				xE = 1;
				break;
			default:
				// All six facings are handled above, so this branch is not reached.
				throw new RuntimeException();
			}

			ret.add(new AxisAlignedBB(xS, yS, zS, xE, yE, zE));
		}
		return ret;
	}

	@Override
	protected boolean isNormalCube()
	{
		return false;
	}

	@Override
	protected boolean isSideSolid(EnumFacing side)
	{
		return false;
	}

	@Override
	protected boolean doesSideBlockRendering(EnumFacing side)
	{
		return false;
	}

	@Override
	public Ic2BlockState.Ic2BlockStateInstance getExtendedState(Ic2BlockState.Ic2BlockStateInstance state)
	{
		state = super.getExtendedState(state);
		// read the volatile field once so the null check and use see the same instance
		PipeRenderState thisRenderState = renderState;
		// renderState stays null until updateRenderState has run, and the extended state is then
		// left without the property.
		if (thisRenderState != null)
		{
			// The states are immutable, so they can be shared safely
			state = state.withProperties(renderStateProperty, 
					thisRenderState);
		}
		return state;
	}

	@Override
	public void onNeighborChange(Block neighbor, BlockPos neighborPos) {
		super.onNeighborChange(neighbor, neighborPos);
		if (!func_145831_w().field_72995_K)
			updateConnectivity();
	}

	private void updateConnectivity() {
		World world = func_145831_w();
		// Neighbours only on DOWN and NORTH (ordinals 0 and 2) give 0b101, which is 5.
		byte newConnectivity = 0;
		// bit doubles per facing, so each facing sets bit 1 << ordinal.
		int bit = 0b1; // Each facing is 1 << facing
		for (EnumFacing facing : EnumFacing.field_82609_l) {
			TileEntity other = world.func_175625_s(this.field_174879_c.func_177972_a(facing));
			// Only inventories and item transport tiles count as connections, the same kinds
			// updateEntityServer exchanges items with.
			if (other instanceof IInventory || other instanceof IItemTransportTile) {
				newConnectivity |= bit;
			}
			bit *= 2;
		}
		// The field is sent only when it changes, so neighbour updates that change nothing cause
		// no network traffic.
		if (this.connectivity != newConnectivity) {
			this.connectivity = newConnectivity;
			IC2.network.get(true).updateTileEntityField(this, "connectivity");
		}
	}

	@Override
	protected int getLightOpacity()
	{
		return 0;
	}

	
	@Override
	public List<String> getNetworkedFields()
	{
		List<String> ret = super.getNetworkedFields();
		// Each of these fields, when updated on the client, leads to onNetworkUpdate, which
		// rebuilds the render state.
		ret.add("type");
		ret.add("size");
		ret.add("connectivity");
		return ret;
	}

	@Override
	public void onNetworkUpdate(String field)
	{
		// The render state is rebuilt before rerender so that the redraw sees the new type, size
		// or connectivity.
		this.updateRenderState();
		this.rerender();
		super.onNetworkUpdate(field);
	}

	@Override
	protected boolean clientNeedsExtraModelInfo()
	{
		return true;
	}

	/**
	 * This method updates this tile entity's internal {@link PipeRenderState}
	 * instance, which is used to draw the current model.
	 */
	private void updateRenderState(){
		// facing is taken from getFacing() and stored as its ordinal; a new instance replaces the
		// old one instead of changing it.
		this.renderState = new PipeRenderState(this.type, this.size, this.connectivity, this.getFacing().ordinal());
	}

	public static class PipeRenderState {

		public final ItemPipeType type;
		public final PipeSize size;
		public final int connectivity;
		public final int facing; // Ordinal

		public PipeRenderState(ItemPipeType type, PipeSize size, int connectivity, int facing) {
			this.type = type;
			this.size = size;
			this.connectivity = connectivity;
			this.facing = facing;
		}

		@Override
		public int hashCode() {
			// Combines the same four fields that equals compares, so equal states always hash
			// alike.
			int ret = this.type.hashCode();
			ret = ret * 31 + this.size.hashCode();
			ret = ret * 31 + this.connectivity;
			ret = ret * 31 + this.facing;
			return ret;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof PipeRenderState)) {
				return false;
			}
			PipeRenderState o = (PipeRenderState)obj;
			// Enum fields are compared by identity, so the comparison is by value for the whole
			// state.
			return o.type == this.type && o.size == this.size && o.connectivity == this.connectivity && o.facing == this.facing;
		}

		@Override
		public String toString() {
			return "PipeState<" + this.type + ", " + this.size + ", " + this.connectivity + ", " + this.facing + '>';
		}
	}

	/**
	 * Key under which getExtendedState attaches the current PipeRenderState to the block state.
	 */
	public static final IUnlistedProperty<PipeRenderState> renderStateProperty = new UnlistedProperty<>("renderstate",
			PipeRenderState.class);

	protected ItemPipeType type = ItemPipeType.bronze;
	protected PipeSize size = PipeSize.small;
	/**
	 * Bit 1 << ordinal is set for each connected facing, so values range from 0 to 63.
	 */
	private byte connectivity = 0;
	private volatile PipeRenderState renderState;

	/**
	 * Counts server ticks from a random start and is tested against tickRate in
	 * updateEntityServer.
	 */
	private int updateTicker;
	private int tickRate;
	private Queue<T2<ItemStack, EnumFacing>> contents;
	/**
	 * The single stack in transit, paired with the side it came from; null when the pipe is empty.
	 */
	private T2<ItemStack, EnumFacing> temp;
}
