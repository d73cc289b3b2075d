package unnamed;

import dev.xdark.clientapi.block.Block;
import dev.xdark.clientapi.game.Minecraft;
import dev.xdark.clientapi.item.Item;
import dev.xdark.clientapi.item.ItemRegistry;
import dev.xdark.clientapi.resource.ResourceLocation;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceMap;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

final class TrackingItemRegistry extends AbstractHook implements ItemRegistry {
	private final List<Block> blocks = new ArrayList<>();
	private final IntList itemIds = new IntArrayList();
	private final Minecraft minecraft;
	private final ItemRegistry delegate;

	TrackingItemRegistry(Minecraft minecraft, ItemRegistry delegate) {
		this.minecraft = minecraft;
		this.delegate = delegate;
	}

	@Override
	protected void cleanup() {
		try {
			boolean clear = false;
			Reference2ReferenceMap blockMap = null;
			IdRegistry itemSet = null;
			IntList itemIds = this.itemIds;
			// properly unregister all registered items
			int i = itemIds.size();
			if (i != 0) {
				clear = true;
				itemSet = GameRegistries.itemRegistry;
				while (i-- > 0) {
					int id = itemIds.getInt(i);
					itemSet.unregister(id);
				}
			}
			itemIds.clear();
			List<Block> blocks = this.blocks;
			i = blocks.size();
			if (i != 0) {
				clear = true;
				blockMap = GameRegistries.blockItemMap;
				while (i-- > 0) {
					Block block = blocks.get(i);
					blockMap.remove(block);
				}
			}
			blocks.clear();

			if (clear) {
				((LogHolder) minecraft).onRegistryChanged();
				RegistryRefresher.refresh();
			}
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	@Override
	public Item getItem(int i) {
		try {
			ensureActive();
			return delegate.getItem(i);
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	@Override
	public Item getItem(String s) {
		try {
			ensureActive();
			return delegate.getItem(s);
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	@Override
	public void register(int i, ResourceLocation resourceLocation, Item item) {
		try {
			ensureActive();
			History.record("item registration");
			delegate.register(i, resourceLocation, item);
			itemIds.add(i);
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	@Override
	public void register(Block block) {
		try {
			ensureActive();
			History.record("block registration");
			delegate.register(block);
			blocks.add(block);
			itemIds.add(block.getId());
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}
}
