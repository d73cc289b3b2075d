/*
 * Checks ClassTransformer on compiled mod classes. The mods.Calls test class is rewritten, defined
 * in a throwaway class loader and run through Function.apply beside the unpatched original, while
 * an ASM scan lists every method call left in the rewritten bytes. Other tests cover profiling
 * instrumentation, refusal of method handle constants and of an invokedynamic bootstrap, and what
 * ClassInfo records while ClassInstrumenter visits a class.
 */
package unnamed;

import dev.xdark.clientapi.Side;
import dev.xdark.clientapi.event.render.HungerRender;
import dev.xdark.feder.UnsafeUtil;
import mods.Calls;
import net.diamondden.profiler.Profiler;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Handle;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import static org.junit.jupiter.api.Assertions.*;

class PatchingTest {
	static byte[] bytes(String resource) throws IOException {
		// Resource names start with /, so they resolve from the classpath root.
		try (InputStream in = PatchingTest.class.getResourceAsStream(resource)) {
			return in.readAllBytes();
		}
	}

	@SuppressWarnings("unchecked")
	private static Function<String, Object> load(byte[] code) throws ReflectiveOperationException {
		// A fresh child loader on each call lets a patched mods.Calls be defined beside the
		// unpatched one the test loader already has. The null name makes defineClass take the name
		// from the bytes.
		Class<?> cls = new ClassLoader(PatchingTest.class.getClassLoader()) {
			Class<?> define() {
				return defineClass(null, code, 0, code.length);
			}
		}.define();
		return (Function<String, Object>) cls.getConstructor().newInstance();
	}

	private static Set<String> calls(byte[] code) {
		Set<String> calls = new HashSet<>();
		new ClassReader(code).accept(new ClassVisitor(Opcodes.ASM9) {
			@Override
			public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
				return new MethodVisitor(Opcodes.ASM9) {
					@Override
					public void visitMethodInsn(int opcode, String owner, String name, String descriptor, boolean isInterface) {
						// Records owner.name plus descriptor for every method instruction in every
						// method, constructors included.
						calls.add(owner + "." + name + descriptor);
					}
				};
			}
		}, 0);
		return calls;
	}

	@Test
	void patchedModClassRunsThroughThePlatform() throws Exception {
		byte[] code = new ClassTransformer(Side.CLIENT).transform(bytes("/mods/Calls.class"));
		Function<String, Object> patched = load(code);
		Calls original = new Calls();
		for (String call : List.of("getProperty", "sleep", "paths", "untouched")) {
			// Each rerouted call must give the same result as the original.
			assertEquals(original.apply(call), patched.apply(call), call);
		}
		// The name resolves to the patched class itself, not to the unpatched mods.Calls that the
		// test loader also sees.
		assertSame(patched.getClass(), patched.apply("forName"));
		assertEquals(List.of(HungerRender.BUS, "abc", "abc", UnsafeUtil.unsafe()), patched.apply("api"));
		// The patched class comes from a plain ClassLoader, not a ModClassLoader, and
		// ModAsyncRunner still runs the task.
		assertNull(((CompletableFuture<?>) patched.apply("runAsync")).get(5, TimeUnit.SECONDS), "a task of no mod's loader runs too");
		Set<String> calls = calls(code);
		assertTrue(calls.containsAll(List.of(
				"unnamed/SystemProperties.getProperty(Ljava/lang/String;)Ljava/lang/String;",
				"unnamed/SystemProperties.getProperty(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;",
				"unnamed/ThreadUtils.sleep(J)V", "unnamed/ThreadUtils.sleep(JI)V",
				"unnamed/ClassLoaderHelper.forName(Ljava/lang/String;)Ljava/lang/Class;",
				"unnamed/PathsFactory.get(Ljava/lang/String;[Ljava/lang/String;)Ljava/nio/file/Path;",
				"unnamed/PathsFactory.get(Ljava/net/URI;)Ljava/nio/file/Path;",
				"unnamed/ModAsyncRunner.runAsync(Ljava/lang/Runnable;)Ljava/util/concurrent/CompletableFuture;")), calls::toString);
		// No call to System, Thread, Class or Paths is left anywhere in the class.
		assertTrue(calls.stream().noneMatch(c -> c.startsWith("java/lang/System.") || c.startsWith("java/lang/Thread.")
				|| c.startsWith("java/lang/Class.") || c.startsWith("java/nio/file/Paths.")), calls::toString);
		MemberReference properties = MemberReference.of("dev/xdark/clientapi/biome/BiomeProperties$Builder", "builder",
				"()Ldev/xdark/clientapi/biome/BiomeProperties$Builder;");
		// RerouteResolver maps BiomeProperties.Builder.builder() to a member named
		// propertiesBuilder.
		assertEquals("propertiesBuilder", ((MemberReference) RerouteResolver.resolve(Side.CLIENT, properties)).name);
	}

	@Test
	void profilingWrapsEachMethodWhenOnAndNotForKotlin() throws Exception {
		byte[] code = bytes("/mods/Calls.class");
		// The property is read when the transformer is built, so clearing it at once leaves only
		// this instance profiling.
		System.setProperty("platform.profiling", "true");
		ClassTransformer profiling = new ClassTransformer(Side.CLIENT);
		System.clearProperty("platform.profiling");
		// The first stats entry is compared before and after, so counts from earlier runs do not
		// matter; one apply("untouched") adds 2.
		long before = Profiler.stats("mods/Calls.apply")[0];
		load(profiling.transform(code)).apply("untouched");
		// the bridge apply(Object) and apply(String) are both patched methods
		assertEquals(before + 2, Profiler.stats("mods/Calls.apply")[0]);

		String start = "net/diamondden/profiler/Profiler.startMethod(Ljava/lang/String;)V";
		assertFalse(calls(new ClassTransformer(Side.CLIENT).transform(code)).contains(start));
		ClassWriter writer = new ClassWriter(0);
		// The same bytes, visited with the profiling transformer under the name mods/kotlin/Calls,
		// get no startMethod call.
		new ClassReader(code).accept(new ClassInstrumenter(profiling, Opcodes.ASM8, writer, new ClassInfo(), "mods/kotlin/Calls"), 0);
		assertFalse(calls(writer.toByteArray()).contains(start));
	}

	/**
	 * Builds a one-method class around body. ClassWriter(0) computes no frames or maxs, so
	 * visitMaxs gives a stack of 1 for the single value each body pushes and no locals for the
	 * static no-argument method.
	 */
	private static byte[] generated(Consumer<MethodVisitor> body) {
		ClassWriter writer = new ClassWriter(0);
		writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, "mods/Generated", null, "java/lang/Object", null);
		MethodVisitor method = writer.visitMethod(Opcodes.ACC_STATIC, "run", "()V", null, null);
		method.visitCode();
		body.accept(method);
		method.visitInsn(Opcodes.RETURN);
		method.visitMaxs(1, 0);
		return writer.toByteArray();
	}

	@Test
	void handleConstantsAndOtherBootstrapsAreRefused() {
		ClassTransformer transformer = new ClassTransformer(Side.CLIENT);
		Handle handle = new Handle(Opcodes.H_INVOKESTATIC, "java/lang/System", "nanoTime", "()J", false);
		byte[] ldc = generated(method -> method.visitLdcInsn(handle));
		// Loading a Handle as a constant is refused with this exact message.
		assertEquals("Handles are not supported", assertThrows(IllegalStateException.class, () -> transformer.transform(ldc)).getMessage());

		Handle concat = new Handle(Opcodes.H_INVOKESTATIC, "java/lang/invoke/StringConcatFactory", "makeConcat",
				"(Ljava/lang/invoke/MethodHandles$Lookup;Ljava/lang/String;Ljava/lang/invoke/MethodType;)Ljava/lang/invoke/CallSite;", false);
		byte[] indy = generated(method -> method.visitInvokeDynamicInsn("concat", "()Ljava/lang/String;", concat));
		// An invokedynamic whose bootstrap is StringConcatFactory.makeConcat is refused, and the
		// message names the bootstrap's owner.
		assertTrue(assertThrows(IllegalStateException.class, () -> transformer.transform(indy)).getMessage()
				.contains("java/lang/invoke/StringConcatFactory"));
	}

	@Test
	void classInfoHoldsTheReferredClassesAndMembers() throws IOException {
		ClassInfo info = new ClassInfo();
		ClassInstrumenter instrumenter = new ClassInstrumenter(new ClassTransformer(Side.CLIENT), Opcodes.ASM8, new ClassWriter(0), info, "mods/Calls");
		new ClassReader(bytes("/mods/Calls.class")).accept(instrumenter, 0);
		// classes holds the internal names of the types Calls refers to.
		assertTrue(info.classes.containsAll(List.of("java/lang/Object", "java/util/function/Function", "java/lang/String",
				"java/net/URI", "java/lang/IllegalStateException", "java/lang/Exception")), info.classes::toString);
		// Array descriptors and one-letter primitive descriptors are not recorded as classes.
		assertTrue(info.classes.stream().noneMatch(c -> c.startsWith("[") || c.length() == 1), info.classes::toString);
		// Members are recorded under their original owner, here System.getProperty, even though
		// transform reroutes that call.
		assertTrue(info.members.contains("java/lang/System.getProperty(Ljava/lang/String;)Ljava/lang/String;"));
		// No member is recorded on an array type.
		assertTrue(info.members.stream().noneMatch(m -> m.startsWith("[")), info.members::toString);
	}
}
