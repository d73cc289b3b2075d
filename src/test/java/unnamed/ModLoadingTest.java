/*
 * Loads a sample mod jar through ModLoaderImpl and checks what the mod changes while loaded, and
 * that unloading undoes it. The jar is built on the fly from the compiled mods.SampleMod class and
 * described by a ModInfo whose url is the jar's file URI and whose hash is its checksum. The mod's
 * delegate is driven through Function.apply with string commands. Its effects are read from the
 * static AirBarRender bus and GameRegistries, so each test unloads what it loads.
 */
package unnamed;

import dev.xdark.clientapi.event.render.AirBarRender;
import dev.xdark.feder.GlobalSerializers;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import static org.junit.jupiter.api.Assertions.*;

class ModLoadingTest {
	/**
	 * Static so the static jar helper can use it; each call to jar() creates a freshly named temp
	 * jar inside it.
	 */
	@TempDir
	static Path dir;

	// The sample mod's jar: its class and a manifest that names it
	static Path jar() throws IOException {
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "mods.SampleMod");
		Path jar = Files.createTempFile(dir, "mod", ".jar");
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar), manifest)) {
			out.putNextEntry(new JarEntry("mods/SampleMod.class"));
			out.write(PatchingTest.bytes("/mods/SampleMod.class"));
		}
		return jar;
	}

	static ModInfo info(Path jar, String hash) {
		return GlobalSerializers.fromJson("{\"name\": \"sample\", \"displayName\": \"Sample\", \"side\": \"CLIENT\", \"url\": \""
				+ jar.toUri() + "\", \"hash\": \"" + hash + "\"}", ModInfo.class);
	}

	private static boolean airBarHidden() {
		// Fires the shared handler on the air bar bus after resetCancelled and reports whether a
		// listener cancelled it.
		return AirBarRender.BUS.fire(AirBarRenderHandler.INSTANCE.resetCancelled()).isCancelled();
	}

	@Test
	@SuppressWarnings("unchecked")
	void modLoadsRunsAndUnloadsCleanly() throws Exception {
		Path jar = jar();
		LazyModMainProxy mod = new ModLoaderImpl(info(jar, ChecksumUtil.hash(Files.readAllBytes(jar)))).load(new LogHolder());
		Function<String, Object> main = (Function<String, Object>) mod.getDelegate();
		ModClassLoader loader = (ModClassLoader) main.getClass().getClassLoader();
		// Taken before unload, since unloading clears loader.modLoader.
		ModLoaderImpl modLoader = loader.modLoader;
		ModContext api = (ModContext) main.apply("api");
		assertSame(mod, loader.getMod());
		assertInstanceOf(TrackingItemRegistry.class, api.itemRegistry());
		assertInstanceOf(GuardedClassDefiner.class, api.classDefiner());
		assertTrue(airBarHidden());
		assertNotNull(GameRegistries.itemRegistry.get(7401));
		((CompletableFuture<?>) main.apply("async")).get(5, TimeUnit.SECONDS);

		// After unload, every effect seen above is reversed, and the context, the loader and the
		// async runner all refuse further use.
		mod.unload();
		assertEquals(true, main.apply("unloaded"));
		assertFalse(airBarHidden());
		assertNull(GameRegistries.itemRegistry.get(7401));
		assertThrows(IllegalStateException.class, api::itemRegistry);
		assertThrows(IllegalStateException.class, () -> modLoader.load(new LogHolder()));
		assertNull(loader.modLoader);
		assertEquals("mod is unloaded", assertThrows(RuntimeException.class, () -> main.apply("async")).getMessage());
	}

	@Test
	void wrongHashIsRefusedAndARightCachedJarIsNotFetchedAgain() throws Exception {
		Path jar = jar();
		ModInfo wrong = info(jar, ChecksumUtil.hash(new byte[1]));
		assertEquals("hash is not correct", assertThrows(RuntimeException.class, () -> new ModLoaderImpl(wrong).load(new LogHolder())).getMessage());

		ModInfo right = info(jar, ChecksumUtil.hash(Files.readAllBytes(jar)));
		LazyModMainProxy first = new ModLoaderImpl(right).load(new LogHolder());
		Files.delete(jar);
		// The jar was deleted, so this load can only succeed from the copy cached under the right
		// hash.
		LazyModMainProxy second = new ModLoaderImpl(right).load(new LogHolder());
		assertTrue(second.isLoaded());
		assertFalse(second.loadDelegate(first.getDelegate().getClass()), "a loaded mod takes no other delegate");
		// Both proxies are unloaded because loading registers an item and an air bar listener in
		// static state that other tests read.
		first.unload();
		second.unload();
	}
}
