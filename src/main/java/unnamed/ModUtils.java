/*
 * Holds two static methods whose bodies have no effect for any arguments: configure returns at
 * once and patchClass is empty. The class cannot be instantiated.
 */
package unnamed;

import java.util.List;
import java.util.function.Consumer;

public final class ModUtils {
	/**
	 * Does nothing.
	 */
	public static void configure(TextComponent text, String mainClass, String id, List<String> extraProperties) {
		try {
			return;
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	/**
	 * Does nothing: adds no members or interfaces to the patched class.
	 */
	public static void patchClass(ClassInstrumenter instrumenter, String name, String superName, List<String> interfaces) {
	}

	/**
	 * Throws even when the constructor is reached through reflection, so no instance can exist.
	 */
	private ModUtils() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
