// Stand-in for dev.xdark.ssbus, the client's event bus library: only the members this platform calls.
package dev.xdark.ssbus;

public interface RegisteredListener {
	void unregister();
}
