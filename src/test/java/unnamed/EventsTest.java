/*
 * These tests cover the event buses: registering listeners, firing and posting in priority order,
 * unregistering, looking a bus up by event type, the legacy bus and the error handler. Each test
 * gets a fresh listener and seen list. Registrations live on buses and event singletons that all
 * tests share, so the tests reset or unregister what they change.
 */
package unnamed;

import dev.xdark.clientapi.event.Event;
import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.Listener;
import dev.xdark.clientapi.event.inventory.WindowClick;
import dev.xdark.clientapi.event.lifecycle.GameQuit;
import dev.xdark.clientapi.event.render.AirBarRender;
import dev.xdark.clientapi.event.render.HungerRender;
import dev.xdark.clientapi.event.render.OrientCamera;
import dev.xdark.clientapi.event.window.WindowResize;
import dev.xdark.clientapi.inventory.ClickType;
import dev.xdark.clientapi.render.ScaledResolution;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.jupiter.api.Assertions.*;

class EventsTest {
	private final Listener listener = AirBarRender.BUS.createListener();
	private final List<Object> seen = new ArrayList<>();

	/**
	 * A single unregisterAll through AirBarRender.BUS is enough, because the second test asserts
	 * that unregisterAll on any bus drops the listener's registrations on every bus.
	 */
	@AfterEach
	void unregister() {
		AirBarRender.BUS.unregisterAll(listener);
	}

	@Test
	void listenerCancelsAnEventUntilUnregistered() {
		AirBarRender.BUS.register(listener, e -> ((CancellableRender) e).cancelRender(true), 0);
		AirBarRenderHandler event = AirBarRenderHandler.INSTANCE;
		// AirBarRenderHandler.INSTANCE is one shared object, so its cancel state is reset before
		// each firing; fire returns the event it was given.
		event.resetRender();
		assertSame(event, AirBarRender.BUS.fire(event));
		assertTrue(event.isCancelled());
		AirBarRender.BUS.unregisterAll(listener);
		event.resetRender();
		assertFalse(AirBarRender.BUS.fire(event).isCancelled());
	}

	@Test
	void busCallsByPriorityAndUnregisters() {
		Listener plain = new Listener() {};
		GameQuit.BUS.register(plain, e -> seen.add("b"), 5);
		GameQuit.BUS.register(listener, e -> seen.add("a"), -1);
		GameQuit.BUS.register(plain, e -> seen.add("c"), 5);
		// Registering on OrientCamera.BUS with WindowResize.class files the registration under
		// WindowResize, so WindowResize.BUS reports it.
		OrientCamera.BUS.register(plain, WindowResize.class, seen::add, 0);
		GameQuit.BUS.fire(new GameQuitListener());
		GameQuit.BUS.post(GameQuit.class, new GameQuitListener());
		// Priority -1 runs a before both priority 5 registrations, which keep their order, b then
		// c; fire and post each deliver once.
		assertEquals(List.of("a", "b", "c", "a", "b", "c"), seen);
		assertTrue(WindowResize.BUS.anyListeners(WindowResize.class));

		GameQuit.BUS.unregisterAll(plain);
		assertFalse(OrientCamera.BUS.anyListeners(WindowResize.class));
		seen.clear();
		GameQuit.BUS.fire(new GameQuitListener());
		assertEquals(List.of("a"), seen);

		Consumer<OrientCamera> consumer = seen::add;
		OrientCamera.BUS.register(listener, consumer, 0);
		// The class argument, not the bus that is called, picks what goes: the OrientCamera
		// registration is dropped while a stays on GameQuit.
		GameQuit.BUS.unregister(OrientCamera.class, consumer);
		assertFalse(OrientCamera.BUS.anyListeners(OrientCamera.class));
		assertTrue(OrientCamera.BUS.anyListeners(GameQuit.class));
	}

	@Test
	void lookupGivesTheBusOrRefuses() {
		assertSame(HungerRender.BUS, EventBusLookup.bus(HungerRender.class));
		// A class outside the event types and the base Event class fail with different messages.
		assertEquals("Not an event type", assertThrows(IllegalStateException.class,
				() -> EventBusLookup.bus((Class) String.class)).getMessage());
		assertEquals("No bus found for: dev.xdark.clientapi.event.Event", assertThrows(IllegalStateException.class,
				() -> EventBusLookup.bus(Event.class)).getMessage());
	}

	@Test
	void legacyBusReachesTheTypesBusOrRefuses() {
		LegacyEventBus legacy = new LegacyEventBus();
		// The typed registration lands on WindowClick.BUS, so firing there and posting through the
		// legacy bus each add click once.
		legacy.register(listener, WindowClick.class, seen::add, 0);
		WindowClickEvent click = new WindowClickEvent(1, 2, 0, ClickType.PICKUP);
		WindowClick.BUS.fire(click);
		assertSame(click, legacy.post(WindowClick.class, click));
		assertEquals(List.of(click, click), seen);
		legacy.unregisterAll(listener);
		assertFalse(WindowClick.BUS.anyListeners(WindowClick.class));

		// Legacy calls that take no event class are all refused with the same message.
		for (Runnable call : List.<Runnable>of(() -> legacy.fire(click), () -> legacy.fireAndForget(click),
				() -> legacy.register(listener, seen::add, 0))) {
			assertEquals("old bus, consider updating", assertThrows(UnsupportedOperationException.class,
					call::run).getMessage());
		}
	}

	@Test
	void platformEventsReachListenersWithTheirValues() {
		// cancelRender returns its event, so seen receives the hunger object itself.
		HungerRender.BUS.register(listener, e -> seen.add(((CancellableRender) e).cancelRender(true)), 0);
		OrientCamera.BUS.register(listener, e -> seen.add(e.getPartialTicks()), 0);
		WindowClick.BUS.register(listener, e -> seen.add(e.getWindowId() + " " + e.getSlot() + " "
				+ e.getMouseButton() + " " + e.getClickType()), 0);
		WindowResize.BUS.register(listener, e -> seen.add(e.getResolution().getScaledWidth()), 0);
		GameQuit.BUS.register(listener, seen::add, 0);

		CancellableHungerRender hunger = CancellableHungerRender.INSTANCE;
		hunger.resetRender();
		assertTrue(HungerRender.BUS.fire(hunger).isCancelled());
		hunger.cancelRender(false);
		assertFalse(hunger.isCancelled());
		assertEquals(0.5f, OrientCamera.BUS.fire(CameraOrientation.fromPartialTicks(0.5f)).getPartialTicks());
		WindowClick.BUS.fire(new WindowClickEvent(3, 7, 1, ClickType.QUICK_MOVE));
		WindowResize.BUS.fire(ResolutionTracker.getInstance(new ScaledResolution(320, 240)));
		GameQuitListener quit = new GameQuitListener();
		GameQuit.BUS.fire(quit);
		// The expected text joins window 3, slot 7, button 1 and QUICK_MOVE with spaces; 320 is
		// the width given to the resolution.
		assertEquals(List.of(hunger, 0.5f, "3 7 1 QUICK_MOVE", 320, quit), seen);
	}

	@Test
	void errorHandlerReceivesWhatAWrappedMethodRethrows() {
		List<Throwable> errors = new ArrayList<>();
		ErrorHandler.listener = (Consumer<Throwable>) errors::add;
		try {
			Throwable thrown = assertThrows(UnsupportedOperationException.class,
					() -> new DataSerializerRegistry().getId(null));
			// The listener must hold exactly the throwable that the caller received.
			assertEquals(List.of(thrown), errors);
		} finally {
			// The handler is static, so it is cleared even when an assertion fails.
			ErrorHandler.listener = null;
		}
	}
}
