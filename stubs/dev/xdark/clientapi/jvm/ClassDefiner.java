// Stand-in for the game's client API (dev.xdark.clientapi): only the members this platform calls.
package dev.xdark.clientapi.jvm;

public interface ClassDefiner {
	Class<?> defineClass(String name, byte[] code, int offset, int length);
}
