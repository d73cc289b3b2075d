/*
 * Rewrites one mod class by feeding it through a ClassInstrumenter, handed this transformer and an
 * empty ClassInfo, into a new ClassWriter. The helpers below reduce array, object and method types
 * to the object class names they mention and record member references in that ClassInfo. The two
 * toOpcode tables convert between method-handle kinds and instruction opcodes.
 */
package unnamed;

import dev.xdark.clientapi.Side;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/**
 * Patches one mod's classes so that their API calls reach the platform.
 */
final class ClassTransformer {
	private final Side side;
	/**
	 * Read once per transformer; true only when the property platform.profiling is set to true,
	 * ignoring case.
	 */
	private final boolean profiling = Boolean.getBoolean("platform.profiling");

	ClassTransformer(Side side) {
		this.side = side;
	}

	byte[] transform(byte[] code) {
		ClassReader reader = new ClassReader(code);
		// COMPUTE_MAXS recomputes max stack and max locals, so added instructions need not adjust
		// them; stack map frames are not recomputed.
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
		reader.accept(new ClassInstrumenter(this, Opcodes.ASM8, writer, new ClassInfo(), reader.getClassName()), 0);
		return writer.toByteArray();
	}

	Side side() {
		return side;
	}

	boolean isProfiling() {
		return profiling;
	}

	void callHooks(ClassInfo info, String internalName) {
		if (internalName != null) {
			// Array names start with '[' and are parsed as descriptors: "[Ljava/lang/String;" as
			// an array, "java/lang/String" as an object type. A null name records nothing.
			callHooks(info, internalName.charAt(0) == '[' ? Type.getType(internalName) : Type.getObjectType(internalName));
		}
	}

	void callHooks(ClassInfo info, Type type) {
		switch (type.getSort()) {
			// Arrays recurse to their element type, so "[[I" adds nothing and
			// "[Ljava/lang/String;" adds java/lang/String; primitives and void fall to the
			// default.
			case Type.ARRAY -> callHooks(info, type.getElementType());
			case Type.OBJECT -> info.classes.add(type.getInternalName());
			case Type.METHOD -> callMethodTypeHooks(info, type);
			default -> {
			}
		}
	}

	void callDescriptorHooks(ClassInfo info, String descriptor) {
		callMethodTypeHooks(info, Type.getMethodType(descriptor));
	}

	/**
	 * For "(ILjava/util/List;)Ljava/lang/String;" this adds java/util/List, then java/lang/String;
	 * int adds nothing.
	 */
	void callMethodTypeHooks(ClassInfo info, Type methodType) {
		for (Type argument : methodType.getArgumentTypes()) {
			callHooks(info, argument);
		}
		callHooks(info, methodType.getReturnType());
	}

	void recordReference(ClassInfo info, String owner, String name, String descriptor) {
		// Key form owner.name descriptor, for example java/io/File.exists()Z.
		info.members.add(owner + "." + name + descriptor);
	}

	/**
	 * H_NEWINVOKESPECIAL and H_INVOKESPECIAL both become INVOKESPECIAL, so the reverse table needs
	 * the constructor flag to tell them apart.
	 */
	static int toOpcode(int handleTag) {
		return switch (handleTag) {
			case Opcodes.H_GETFIELD -> Opcodes.GETFIELD;
			case Opcodes.H_GETSTATIC -> Opcodes.GETSTATIC;
			case Opcodes.H_PUTFIELD -> Opcodes.PUTFIELD;
			case Opcodes.H_PUTSTATIC -> Opcodes.PUTSTATIC;
			case Opcodes.H_INVOKEVIRTUAL -> Opcodes.INVOKEVIRTUAL;
			case Opcodes.H_INVOKESTATIC -> Opcodes.INVOKESTATIC;
			case Opcodes.H_INVOKESPECIAL, Opcodes.H_NEWINVOKESPECIAL -> Opcodes.INVOKESPECIAL;
			case Opcodes.H_INVOKEINTERFACE -> Opcodes.INVOKEINTERFACE;
			default -> throw new IllegalArgumentException("Unknown handle tag: " + handleTag);
		};
	}

	/**
	 * Opcodes without a handle kind, such as INVOKEDYNAMIC, throw IllegalArgumentException.
	 */
	static int toOpcode(int opcode, boolean constructor) {
		return switch (opcode) {
			case Opcodes.GETFIELD -> Opcodes.H_GETFIELD;
			case Opcodes.GETSTATIC -> Opcodes.H_GETSTATIC;
			case Opcodes.PUTFIELD -> Opcodes.H_PUTFIELD;
			case Opcodes.PUTSTATIC -> Opcodes.H_PUTSTATIC;
			case Opcodes.INVOKEVIRTUAL -> Opcodes.H_INVOKEVIRTUAL;
			case Opcodes.INVOKESTATIC -> Opcodes.H_INVOKESTATIC;
			case Opcodes.INVOKESPECIAL -> constructor ? Opcodes.H_NEWINVOKESPECIAL : Opcodes.H_INVOKESPECIAL;
			case Opcodes.INVOKEINTERFACE -> Opcodes.H_INVOKEINTERFACE;
			default -> throw new IllegalArgumentException("Unknown opcode: " + opcode);
		};
	}
}
