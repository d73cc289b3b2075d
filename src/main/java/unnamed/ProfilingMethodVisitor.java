/*
 * Rewrites a method's bytecode as ASM streams it through, wrapping the body in profiler start and
 * end calls and redirecting method, field and lambda-handle references to the targets
 * RerouteResolver returns. It shares the suppressHooks flag and methodContext with its
 * ClassInstrumenter. When a reroute is a BytecodeInjector, the visitor sets suppressHooks, hands
 * itself to the injector through methodContext, and clears the flag afterwards, so instructions
 * the injector emits pass straight to the next visitor. Types met in constants, catch clauses,
 * arrays, type instructions and member references are reported to the transformer's hooks.
 */
package unnamed;

import dev.xdark.clientapi.Side;

import org.objectweb.asm.Handle;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

class ProfilingMethodVisitor extends MethodVisitor {
	final boolean profiled;
	final String profileName;
	final ClassInstrumenter instrumenter;

	ProfilingMethodVisitor(ClassInstrumenter instrumenter, int api, MethodVisitor methodVisitor, boolean profiled, String profileName) {
		super(api, methodVisitor);
		this.instrumenter = instrumenter;
		this.profiled = profiled;
		this.profileName = profileName;
	}

	@Override
	public void visitCode() {
		super.visitCode();
		// Emitted once at method entry; visitInsn pairs it with an endMethod call that carries the
		// same profileName.
		if (profiled) {
			super.visitLdcInsn(profileName);
			super.visitMethodInsn(Opcodes.INVOKESTATIC, "net/diamondden/profiler/Profiler", "startMethod", "(Ljava/lang/String;)V", false);
		}
	}

	@Override
	public void visitInsn(int opcode) {
		if (profiled) {
			// IRETURN through RETURN covers every typed return opcode, so endMethod is inserted
			// just before each return, after the return value is already on the stack.
			if (opcode >= Opcodes.IRETURN && opcode <= Opcodes.RETURN) {
				super.visitLdcInsn(profileName);
				super.visitMethodInsn(Opcodes.INVOKESTATIC, "net/diamondden/profiler/Profiler", "endMethod", "(Ljava/lang/String;)V", false);
			}
		}
		super.visitInsn(opcode);
	}

	@Override
	public void visitLdcInsn(Object value) {
		if (instrumenter.suppressHooks) {
			super.visitLdcInsn(value);
			return;
		}
		// Type constants are reported to hooks and then emitted; Handle constants are refused with
		// an exception.
		if (value instanceof Type) {
			instrumenter.transformer.callHooks(instrumenter.classInfo, (Type) value);
		}
		if (value instanceof Handle) {
			throw new IllegalStateException("Handles are not supported");
		} else {
			super.visitLdcInsn(value);
		}
	}

	@Override
	public void visitTryCatchBlock(Label start, Label end, Label handler, String type) {
		if (instrumenter.suppressHooks) {
			super.visitTryCatchBlock(start, end, handler, type);
			return;
		}
		// A null type marks a catch-all handler such as a finally block, which has no class to
		// report.
		if (type != null) {
			instrumenter.transformer.callHooks(instrumenter.classInfo, type);
		}
		super.visitTryCatchBlock(start, end, handler, type);
	}

	@Override
	public void visitMultiANewArrayInsn(String descriptor, int numDimensions) {
		if (instrumenter.suppressHooks) {
			super.visitMultiANewArrayInsn(descriptor, numDimensions);
			return;
		}
		instrumenter.transformer.callHooks(instrumenter.classInfo, Type.getType(descriptor));
		super.visitMultiANewArrayInsn(descriptor, numDimensions);
	}

	/**
	 * Picks the instruction kind from the final opcode: INVOKEVIRTUAL through INVOKEINTERFACE are
	 * calls, anything else is a field access, so a reroute with a different opcode can turn a call
	 * into a field access or the reverse.
	 */
	private void emitMemberInsn(int opcode, String owner, String name, String descriptor, boolean isInterface) {
		if (opcode >= Opcodes.INVOKEVIRTUAL && opcode <= Opcodes.INVOKEINTERFACE) {
			super.visitMethodInsn(opcode, owner, name, descriptor, isInterface);
		} else
			super.visitFieldInsn(opcode, owner, name, descriptor);
	}

	@Override
	public void visitMethodInsn(int opcode, String owner, String name, String descriptor, boolean isInterface) {
		if (instrumenter.suppressHooks) {
			super.visitMethodInsn(opcode, owner, name, descriptor, isInterface);
			return;
		}
		MemberReference ref = MemberReference.of(opcode, owner, name, descriptor);
		Side srcContext = instrumenter.transformer.side();
		// Excluded references are emitted unchanged and are neither recorded nor rerouted.
		if (RerouteFilter.isExcluded(srcContext, ref)) {
			super.visitMethodInsn(opcode, owner, name, descriptor, isInterface);
			return;
		}
		instrumenter.transformer.recordReference(instrumenter.classInfo, owner, name, descriptor);
		Object reroute = RerouteResolver.resolve(srcContext, ref);
		// The injector writes its own replacement instructions, so the original call is not
		// emitted at all.
		if (reroute instanceof BytecodeInjector) {
			// Injected code is written through this visitor without being rerouted again
			MethodContext methodContext = instrumenter.methodContext;
			methodContext.visitor = this;
			instrumenter.suppressHooks = true;
			((BytecodeInjector) reroute).inject(methodContext);
			instrumenter.suppressHooks = false;
		} else {
			MemberReference rr = (MemberReference) reroute;
			int rOpcode = rr.opcode;
			// An opcode of -1 keeps the caller's opcode; otherwise the replacement's opcode wins
			// and the interface flag is recomputed, so an INVOKEVIRTUAL rerouted with INVOKESTATIC
			// becomes a static, non-interface call.
			if (rOpcode != -1) {
				opcode = rOpcode;
				isInterface = rOpcode == Opcodes.INVOKEINTERFACE;
			}
			emitMemberInsn(opcode, rr.owner, rr.name, rr.descriptor, isInterface);
		}
	}

	@Override
	public void visitFieldInsn(int opcode, String owner, String name, String descriptor) {
		if (instrumenter.suppressHooks) {
			super.visitFieldInsn(opcode, owner, name, descriptor);
			return;
		}
		MemberReference ref = MemberReference.of(opcode, owner, name, descriptor);
		Side srcContext = instrumenter.transformer.side();
		if (RerouteFilter.isExcluded(srcContext, ref)) {
			super.visitFieldInsn(opcode, owner, name, descriptor);
			return;
		}
		// Field accesses report both the owner class and the field's type, but unlike calls they
		// are not passed to recordReference.
		instrumenter.transformer.callHooks(instrumenter.classInfo, owner);
		instrumenter.transformer.callHooks(instrumenter.classInfo, Type.getType(descriptor));
		Object reroute = RerouteResolver.resolve(srcContext, ref);
		if (reroute instanceof BytecodeInjector) {
			// Injected code is written through this visitor without being rerouted again
			MethodContext methodContext = instrumenter.methodContext;
			methodContext.visitor = this;
			instrumenter.suppressHooks = true;
			((BytecodeInjector) reroute).inject(methodContext);
			instrumenter.suppressHooks = false;
		} else {
			MemberReference rr = (MemberReference) reroute;
			int rOpcode = rr.opcode;
			if (rOpcode != -1) {
				opcode = rOpcode;
			}
			// The interface flag is always false here, so a reroute whose opcode is a call emits a
			// non-interface call.
			emitMemberInsn(opcode, rr.owner, rr.name, rr.descriptor, false);
		}
	}

	@Override
	public void visitInvokeDynamicInsn(String methodName, String methodDescriptor, Handle bootstrapMethodHandle, Object... bootstrapMethodArguments) {
		String bsmOwner = bootstrapMethodHandle.getOwner();
		// Only lambda and method-reference sites bootstrapped by LambdaMetafactory are handled;
		// any other bootstrap owner is an error.
		if (!"java/lang/invoke/LambdaMetafactory".equals(bsmOwner)) {
			throw new IllegalStateException("InvokeDynamic only supports LambdaMetafactory for bootstrap handle: " + bsmOwner);
		}

		instrumenter.transformer.callDescriptorHooks(instrumenter.classInfo, methodDescriptor);

		// Bootstrap arguments are rewritten in place: method-type arguments go to hooks, and each
		// method handle is rerouted and replaced by a new Handle pointing at the target.
		for (int i = 0, j = bootstrapMethodArguments.length; i < j; ++i) {
			Object arg = bootstrapMethodArguments[i];

			if (arg instanceof Type) {
				instrumenter.transformer.callMethodTypeHooks(instrumenter.classInfo, (Type) arg);
			} if (arg instanceof Handle) {
				Handle mhr = (Handle) arg;
				String owner = mhr.getOwner();
				String name = mhr.getName();
				String descriptor = mhr.getDesc();
				int opcode = ClassTransformer.toOpcode(mhr.getTag());
				MemberReference ref = MemberReference.of(opcode, owner, name, descriptor);
				Side srcContext = instrumenter.transformer.side();
				if (RerouteFilter.isExcluded(srcContext, ref)) {
					continue;
				}
				instrumenter.transformer.recordReference(instrumenter.classInfo, owner, name, descriptor);
				Object reroute = RerouteResolver.resolve(srcContext, ref);
				// A handle can only point at a member, so an injector reroute cannot apply here
				// and is refused.
				if (!(reroute instanceof MemberReference)) {
					throw new IllegalStateException("Invalid reroute: " + reroute);
				}
				MemberReference mref = (MemberReference) reroute;
				int mopcode = mref.opcode;
				if (mopcode != -1) opcode = mopcode;
				owner = mref.owner;
				name = mref.name;
				descriptor = mref.descriptor;
				// The tag is recomputed from the final opcode, with constructors flagged by the
				// <init> name; the interface flag follows the new opcode when one was given, else
				// the original handle's flag.
				bootstrapMethodArguments[i] = new Handle(ClassTransformer.toOpcode(opcode, "<init>".equals(name)), owner, name, descriptor, mopcode != -1 ? mopcode == Opcodes.INVOKEINTERFACE : mhr.isInterface());
			}
		}
		super.visitInvokeDynamicInsn(methodName, methodDescriptor, bootstrapMethodHandle, bootstrapMethodArguments);
	}

	@Override
	public void visitTypeInsn(int opcode, String type) {
		// Reports the class operand of NEW, ANEWARRAY, CHECKCAST and INSTANCEOF instructions.
		instrumenter.transformer.callHooks(instrumenter.classInfo, type);
		super.visitTypeInsn(opcode, type);
	}
}
