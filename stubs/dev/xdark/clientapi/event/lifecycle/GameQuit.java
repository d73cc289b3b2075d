// Stand-in for the game's client API (dev.xdark.clientapi): only the members this platform calls.
package dev.xdark.clientapi.event.lifecycle;

import dev.xdark.clientapi.event.Event;
import dev.xdark.clientapi.event.EventBus;

import unnamed.EventBusImpl;

public interface GameQuit extends Event {
	EventBus<GameQuit> BUS = new EventBusImpl<>();
}
