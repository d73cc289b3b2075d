// Stand-in for the game's client API (dev.xdark.clientapi): only the members this platform calls.
package dev.xdark.clientapi.event.inventory;

import dev.xdark.clientapi.event.Cancellable;
import dev.xdark.clientapi.event.Event;
import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.inventory.ClickType;

import unnamed.EventBusImpl;

public interface WindowClick extends Event, Cancellable {
	EventBus<WindowClick> BUS = new EventBusImpl<>();

	int getWindowId();

	int getSlot();

	int getMouseButton();

	ClickType getClickType();
}
