/*
 * Wraps an item registry and records every item id and block registered through it, so that
 * cleanup can undo those registrations. Lookups and registrations first call ensureActive,
 * inherited from AbstractHook, and then pass to the delegate. cleanup unregisters the recorded ids
 * from GameRegistries.itemRegistry and removes the recorded blocks from
 * GameRegistries.blockItemMap, newest first, and triggers a refresh only if something was removed.
 */
package unnamed;

import dev.xdark.clientapi.block.Block;
import dev.xdark.clientapi.game.Minecraft;
import dev.xdark.clientapi.item.Item;
import dev.xdark.clientapi.item.ItemRegistry;
import dev.xdark.clientapi.resource.ResourceLocation;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

final class TrackingItemRegistry extends AbstractHook implements ItemRegistry {
	private final List<Block> blocks = new ArrayList<>();
	/**
	 * Holds ids of both plain items and registered blocks; a block registration adds to blocks and
	 * to this list.
	 */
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
			// properly unregister all registered items
			int i = itemIds.size();
			if (i != 0) {
				clear = true;
				// Counts down from the end, so with three ids the loop visits indices 2, 1 and 0
				// and undoes the newest registration first.
				while (i-- > 0) {
					GameRegistries.itemRegistry.unregister(itemIds.getInt(i));
				}
			}
			itemIds.clear();
			i = blocks.size();
			if (i != 0) {
				clear = true;
				while (i-- > 0) {
					GameRegistries.blockItemMap.remove(blocks.get(i));
				}
			}
			blocks.clear();

			// Skipped when both lists were empty, so a cleanup with nothing registered triggers no
			// refresh.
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
	public Item getItem(int id) {
		try {
			ensureActive();
			return delegate.getItem(id);
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	@Override
	public Item getItem(String name) {
		try {
			ensureActive();
			return delegate.getItem(name);
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	@Override
	public void register(int id, ResourceLocation resourceLocation, Item item) {
		try {
			ensureActive();
			History.record("item registration");
			delegate.register(id, resourceLocation, item);
			// Recorded only after the delegate returns; if the delegate throws, the id is not
			// tracked and cleanup will not unregister it.
			itemIds.add(id);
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
			// The block's id is tracked as an item id too, so cleanup unregisters it from the item
			// registry as well as removing the block's map entry.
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
