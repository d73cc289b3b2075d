// Stand-in for the game (the Minecraft client that loads this platform): the class definer that its ClientApi hands out.
package unnamed;

import dev.xdark.clientapi.jvm.ClassDefiner;

final class GameClassDefiner implements ClassDefiner {
	private final Loader loader = new Loader();

	@Override
	public Class<?> defineClass(String name, byte[] code, int offset, int length) {
		return loader.define(name, code, offset, length);
	}

	private static final class Loader extends ClassLoader {
		Loader() {
			super(GameClassDefiner.class.getClassLoader());
		}

		Class<?> define(String name, byte[] code, int offset, int length) {
			return defineClass(name, code, offset, length);
		}
	}
}
