/*
 * Adds three entries to the given map. Each points getUnsafe, getChars or newStringUnsafe of
 * dev/xdark/clientapi/jvm/Intrinsics at the method with the same name and descriptor in
 * StringUnsafeAccess, whose internal name comes from ClassNameResolver.
 */
package unnamed;

import java.util.Map;

public final class IntrinsicsRegistry {
    public static void register(Map<MemberReference, MemberReference> intrinsics) {
        // The name is resolved once and shared by all three targets. put replaces any earlier
        // entry for the same source reference.
        String impl = ClassNameResolver.resolve(StringUnsafeAccess.class);
        intrinsics.put(
                MemberReference.of("dev/xdark/clientapi/jvm/Intrinsics", "newStringUnsafe", "([C)Ljava/lang/String;"),
                MemberReference.of(impl, "newStringUnsafe", "([C)Ljava/lang/String;")
        );
        intrinsics.put(
                MemberReference.of("dev/xdark/clientapi/jvm/Intrinsics", "getChars", "(Ljava/lang/String;)[C"),
                MemberReference.of(impl, "getChars", "(Ljava/lang/String;)[C")
        );
        intrinsics.put(
                MemberReference.of("dev/xdark/clientapi/jvm/Intrinsics", "getUnsafe", "()Lsun/misc/Unsafe;"),
                MemberReference.of(impl, "getUnsafe", "()Lsun/misc/Unsafe;")
        );
    }

    private IntrinsicsRegistry() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
