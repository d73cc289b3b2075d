/*
 * Collects a class's static fields once, at creation, and put writes a value into the field at a
 * given position among them, returning the registry so puts can be chained.
 */
package unnamed;

import lombok.SneakyThrows;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Sets a class's static fields by their index among its declared static fields.
 */
final class AttributeRegistry {
	private final List<Field> fields = new ArrayList<>();

	private AttributeRegistry(Class<?> cls) {
		for (Field field : cls.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				fields.add(field);
			}
		}
	}

	static AttributeRegistry forClass(Class<?> cls) {
		return new AttributeRegistry(cls);
	}

	@SneakyThrows
	AttributeRegistry put(int index, Object value) {
		// The index counts static fields only; an index outside the list throws
		// IndexOutOfBoundsException.
		Field field = fields.get(index);
		// Lets private fields be written; SneakyThrows rethrows any reflection failure unchecked.
		field.setAccessible(true);
		field.set(null, value);
		return this;
	}
}
