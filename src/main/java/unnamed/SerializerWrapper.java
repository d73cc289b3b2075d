package unnamed;

import dev.xdark.clientapi.entity.DataSerializer;

/**
 * A mod's data serializer, as the game keeps it.
 */
final class SerializerWrapper<T> implements DataSerializer<T> {
	final DataSerializer<T> delegate;

	SerializerWrapper(DataSerializer<T> delegate) {
		this.delegate = delegate;
	}
}
