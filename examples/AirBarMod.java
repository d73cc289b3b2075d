package example;

import dev.xdark.clientapi.ClientApi;
import dev.xdark.clientapi.entry.ModMain;
import dev.xdark.clientapi.event.Listener;
import dev.xdark.clientapi.event.render.AirBarRender;

/**
 * An example mod: hides the air bar while it is loaded.
 */
public class AirBarMod implements ModMain, Listener {
	@Override
	public void load(ClientApi api) {
		AirBarRender.BUS.register(this, event -> event.setCancelled(true), 0);
		System.out.println("[AirBarMod] loaded: hiding the air bar");
	}

	@Override
	public void unload() {
		System.out.println("[AirBarMod] unloaded");
	}
}
