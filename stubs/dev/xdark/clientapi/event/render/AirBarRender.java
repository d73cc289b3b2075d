// Stand-in for the game's client API (dev.xdark.clientapi): only the members this platform calls.
package dev.xdark.clientapi.event.render;

import dev.xdark.clientapi.event.Cancellable;
import dev.xdark.clientapi.event.Event;
import dev.xdark.clientapi.event.EventBus;

import unnamed.EventBusImpl;

public interface AirBarRender extends Event, Cancellable {
	EventBus<AirBarRender> BUS = new EventBusImpl<>();
}
