package mods;

import dev.xdark.clientapi.ClientApi;
import dev.xdark.clientapi.block.Block;
import dev.xdark.clientapi.entry.ModMain;
import dev.xdark.clientapi.event.Listener;
import dev.xdark.clientapi.event.render.AirBarRender;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

// A mod for the loading tests (packed into a jar by the test): it hides the air bar and adds a block.
public class SampleMod implements ModMain, Listener, Function<String, Object> {
	private ClientApi api;
	private boolean unloaded;

	@Override
	public void load(ClientApi api) {
		this.api = api;
		// Cancelling hides the air bar. The loading test checks that it shows again after unload.
		AirBarRender.BUS.register(this, event -> event.setCancelled(true), 0);
		// The loading test looks up this block id, 7401, in the game registry.
		api.itemRegistry().register((Block) () -> 7401);
	}

	@Override
	public void unload() {
		unloaded = true;
	}

	@Override
	public Object apply(String what) {
		switch (what) {
			case "api":
				return api;
			case "unloaded":
				return unloaded;
			default:
				// Any other key, such as "async", starts a task. Once the mod is unloaded, this
				// must fail.
				return CompletableFuture.runAsync(() -> { });
		}
	}
}
