// Stand-in for the game's client API (dev.xdark.clientapi): only the members this platform calls.
package dev.xdark.clientapi.entity;

public interface DataSerializers {
	void register(DataSerializer<?> dataSerializer, int id);

	DataSerializer<?> getSerializer(int id);

	int getId(DataSerializer<?> dataSerializer);
}
