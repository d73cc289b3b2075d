/*
 * Gives direct access to String internals. newStringUnsafe goes through JavaLangAccess, and
 * getChars reads the String value field at an offset found once in the static initializer.
 */
package unnamed;

import dev.xdark.feder.UnsafeUtil;
import dev.xdark.feder.internal.JavaLangAccess;

import sun.misc.Unsafe;

public final class StringUnsafeAccess {
    private static final Unsafe UNSAFE;
    private static final long OFFSET;

    public static String newStringUnsafe(char[] value) {
        return JavaLangAccess.INSTANCE.newStringUnsafe(value);
    }

    public static char[] getChars(String value) {
        Object chars = UNSAFE.getObject(value, OFFSET);
        // On runtimes where value holds something other than char[], such as a byte[] on newer
        // JVMs, this returns a fresh copy from toCharArray instead of the internal array.
        return chars instanceof char[] ? (char[]) chars : value.toCharArray();
    }

    public static Unsafe getUnsafe() {
        return UNSAFE;
    }

    private StringUnsafeAccess() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    static {
        UNSAFE = UnsafeUtil.unsafe();
        try {
            OFFSET = UNSAFE.objectFieldOffset(String.class.getDeclaredField("value"));
        } catch (NoSuchFieldException ex) {
            throw new ExceptionInInitializerError(ex);
        }
    }
}
