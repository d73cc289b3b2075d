// Stand-in for dev.xdark.feder, the client's utility library: only the members this platform calls.
package dev.xdark.feder.internal;

public final class JavaLangAccess {
	public static final JavaLangAccess INSTANCE = new JavaLangAccess();

	public String newStringUnsafe(char[] value) {
		return new String(value);
	}

	private JavaLangAccess() {
	}
}
