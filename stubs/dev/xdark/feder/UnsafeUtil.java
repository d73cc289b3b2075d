// Stand-in for dev.xdark.feder, the client's utility library: only the members this platform calls.
package dev.xdark.feder;

import sun.misc.Unsafe;

import java.lang.reflect.Field;

public final class UnsafeUtil {
	private static final Unsafe UNSAFE;

	static {
		try {
			Field field = Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			UNSAFE = (Unsafe) field.get(null);
		} catch (ReflectiveOperationException ex) {
			throw new ExceptionInInitializerError(ex);
		}
	}

	public static Unsafe unsafe() {
		return UNSAFE;
	}

	private UnsafeUtil() {
	}
}
