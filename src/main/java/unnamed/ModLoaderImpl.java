/*
 * Gets the jar from the cache by url and hash, reads Main-Class from its manifest, builds a
 * ModClassLoader with a transformer for the mod's side, and loads the main class through it before
 * calling the mod's load with the api. Any failure propagates to the caller.
 */
package unnamed;

import dev.xdark.clientapi.ClientApi;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.jar.JarInputStream;

/**
 * Loads one mod from its {@link ModInfo}: the jar through the hash-checked cache, then its main class.
 */
final class ModLoaderImpl extends AbstractHook {
	private static final CachedResourceLoader JARS = new CachedResourceLoader() {
		@Override
		String getName() {
			return "mods";
		}
	};
	private final ModInfo info;

	ModLoaderImpl(ModInfo info) {
		this.info = info;
	}

	LazyModMainProxy load(ClientApi api) throws IOException, ClassNotFoundException {
		// Throws once this loader has been shut down.
		ensureActive();
		byte[] jar = JARS.loadCached(info.getUrl(), info.getHash());
		String mainClass;
		try (JarInputStream in = new JarInputStream(new ByteArrayInputStream(jar))) {
			mainClass = in.getManifest().getMainAttributes().getValue("Main-Class");
		}
		LazyModMainProxy mod = new LazyModMainProxy(info.getDisplayName(), info.getName(), info.getSide());
		ModClassLoader loader = new ModClassLoader(this, mod, new ClassTransformer(info.getSide()), jar);
		mod.loadDelegate(loader.loadClass(mainClass));
		mod.load(api);
		return mod;
	}
}
