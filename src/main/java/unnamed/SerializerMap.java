/*
 * A process-wide map from int id to serializer, wrapped so each put and get is synchronized.
 * Registering an id again replaces the earlier serializer, and get returns null for an id never
 * registered.
 */
package unnamed;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMaps;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

/**
 * The data serializers that mods registered, by id.
 */
final class SerializerMap {
	private static final Int2ObjectMap<SerializerWrapper> SERIALIZERS = Int2ObjectMaps.synchronize(new Int2ObjectOpenHashMap<>());

	static void register(int id, SerializerWrapper serializer) {
		SERIALIZERS.put(id, serializer);
	}

	static SerializerWrapper get(int id) {
		return SERIALIZERS.get(id);
	}

	private SerializerMap() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
