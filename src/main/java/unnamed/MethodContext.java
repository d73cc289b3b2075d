package unnamed;

import org.objectweb.asm.MethodVisitor;

/**
 * What a {@link BytecodeInjector} writes through: the method being patched.
 */
final class MethodContext {
	final ClassInstrumenter instrumenter;
	final String className;
	MethodVisitor visitor;

	MethodContext(ClassInstrumenter instrumenter, String className) {
		this.instrumenter = instrumenter;
		this.className = className;
	}
}
