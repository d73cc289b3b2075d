/*
 * Implements the client API's serializer registry on top of SerializerMap. register wraps the
 * serializer in a SerializerWrapper and stores it under the id, and getSerializer reads it back by
 * id. Failures are reported to ErrorHandler.listener, when set, and then rethrown.
 */
package unnamed;

import dev.xdark.clientapi.entity.DataSerializer;
import dev.xdark.clientapi.entity.DataSerializers;

import java.util.Objects;
import java.util.function.Consumer;

public final class DataSerializerRegistry implements DataSerializers {

	@Override
	public void register(DataSerializer<?> dataSerializer, int id) {
		try {
			// A null serializer fails here with a NullPointerException naming the parameter,
			// before anything reaches SerializerMap.
			SerializerMap.register(id, new SerializerWrapper(Objects.requireNonNull(dataSerializer, "dataSerializer")));
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	@Override
	public DataSerializer<?> getSerializer(int id) {
		try {
			return SerializerMap.get(id);
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	@Override
	public int getId(DataSerializer<?> dataSerializer) {
		try {
			// Always throws UnsupportedOperationException, so a serializer cannot be mapped back
			// to its id through this class.
			throw new UnsupportedOperationException();
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}
}
