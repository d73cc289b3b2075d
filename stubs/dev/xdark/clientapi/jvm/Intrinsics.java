// Stand-in for the game's client API (dev.xdark.clientapi): only the members this platform calls.
package dev.xdark.clientapi.jvm;

import sun.misc.Unsafe;

public final class Intrinsics {
	public static String newStringUnsafe(char[] value) {
		throw new UnsupportedOperationException("Rerouted by the platform");
	}

	public static char[] getChars(String value) {
		throw new UnsupportedOperationException("Rerouted by the platform");
	}

	public static Unsafe getUnsafe() {
		throw new UnsupportedOperationException("Rerouted by the platform");
	}

	private Intrinsics() {
	}
}
