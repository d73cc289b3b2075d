/*
 * Fills AttributeRegistry's table for StandardAttributes with the ten AttributeIds values. It logs
 * before the registration and calls Bootstrap.complete() after it.
 */
package unnamed;

import dev.xdark.clientapi.attribute.StandardAttributes;

public final class AttributeInjector {
	private AttributeInjector() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}

	public static void inject() {
		Bootstrap.log("Attribute injection");
		// Each index pairs with the same-numbered field, so index 3 gets id3. If a put throws,
		// complete is never reached.
		AttributeRegistry.forClass(StandardAttributes.class)
				.put(0, AttributeIds.id0)
				.put(1, AttributeIds.id1)
				.put(2, AttributeIds.id2)
				.put(3, AttributeIds.id3)
				.put(4, AttributeIds.id4)
				.put(5, AttributeIds.id5)
				.put(6, AttributeIds.id6)
				.put(7, AttributeIds.id7)
				.put(8, AttributeIds.id8)
				.put(9, AttributeIds.id9);
		Bootstrap.complete();
	}
}
