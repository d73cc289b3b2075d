// Stand-in for the game's client API (dev.xdark.clientapi): only the members this platform calls.
package dev.xdark.clientapi.event.window;

import dev.xdark.clientapi.event.Event;
import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.render.ScaledResolution;

import unnamed.EventBusImpl;

public interface WindowResize extends Event {
	EventBus<WindowResize> BUS = new EventBusImpl<>();

	ScaledResolution getResolution();
}
