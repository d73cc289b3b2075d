package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

/**
 * One mod's loader: defines the classes of the mod's jar, each patched by the mod's transformer first.
 */
final class ModClassLoader extends ClassLoader {
	ModLoaderImpl modLoader;
	private LazyModMainProxy mod;
	private ClassTransformer transformer;
	private Map<String, byte[]> classes = new HashMap<>();
	private volatile boolean unloading;

	ModClassLoader(ModLoaderImpl modLoader, LazyModMainProxy mod, ClassTransformer transformer, byte[] jar) throws IOException {
		super(ModClassLoader.class.getClassLoader());
		this.modLoader = modLoader;
		this.mod = mod;
		this.transformer = transformer;
		try (JarInputStream in = new JarInputStream(new ByteArrayInputStream(jar))) {
			for (JarEntry entry; (entry = in.getNextJarEntry()) != null; ) {
				String name = entry.getName();
				if (name.endsWith(".class")) {
					classes.put(name.substring(0, name.length() - 6).replace('/', '.'), in.readAllBytes());
				}
			}
		}
	}

	LazyModMainProxy getMod() {
		return mod;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> cls = findLoadedClass(name);
			if (cls == null) {
				byte[] code = unloading ? null : classes.get(name);
				// The mod's own classes come from its jar, even where the platform's loader sees a class of that name
				if (code == null) {
					return super.loadClass(name, resolve);
				}
				code = transformer.transform(code);
				cls = defineClass(name, code, 0, code.length);
			}
			if (resolve) {
				resolveClass(cls);
			}
			return cls;
		}
	}

	void markUnloading() {
		unloading = true;
	}

	void release() {
		unloading = true;
		classes = Map.of();
		transformer = null;
		modLoader = null;
	}
}
