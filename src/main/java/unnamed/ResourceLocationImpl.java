package unnamed;

import dev.xdark.clientapi.resource.ResourceLocation;

/**
 * A resource location of the game: namespace:path.
 */
public record ResourceLocationImpl(String namespace, String path) implements ResourceLocation {
	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
