/*
 * ASM class visitor that reports every type a class refers to (superclass, interfaces, field
 * types, method descriptors, thrown exceptions) to the transformer's hooks and wraps each method
 * in a profiling visitor. visit runs first: it lets ModUtils patch the header and builds the
 * method context. While suppressHooks is set, fields and methods pass through unhooked and
 * unwrapped.
 */
package unnamed;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ClassInstrumenter extends ClassVisitor {
    final ClassTransformer transformer;
    final ClassInfo classInfo;
    final String className;
    /**
     * Created in visit for the class's name; null until the header has been visited.
     */
    MethodContext methodContext;
    // Set while the patcher adds its own members, so they are not scanned again
    boolean suppressHooks;

    ClassInstrumenter(ClassTransformer transformer, int api, ClassVisitor classVisitor, ClassInfo classInfo, String className) {
        super(api, classVisitor);
        this.transformer = transformer;
        this.classInfo = classInfo;
        this.className = className;
    }

    @Override
    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
        this.transformer.callHooks(this.classInfo, superName);
        if (interfaces != null) {
            for (String itf : interfaces) {
                this.transformer.callHooks(this.classInfo, itf);
            }
        }

        // Copied into a mutable list so patchClass can add to it; a null array becomes an empty
        // list.
        List<String> newInterfaces = interfaces == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(interfaces));
        this.suppressHooks = true;
        ModUtils.patchClass(this, name, superName, newInterfaces);
        this.suppressHooks = false;
        String[] arr = newInterfaces.toArray(new String[0]);
        this.methodContext = new MethodContext(this, name);
        // The generic signature is dropped as null, and the header carries the possibly extended
        // interface list.
        super.visit(version, access, name, null, superName, arr);
    }

    @Override
    public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
        if (this.suppressHooks) {
            return super.visitField(access, name, descriptor, signature, value);
        } else {
            Type fieldType = Type.getType(descriptor);
            this.transformer.callHooks(this.classInfo, fieldType);
            return super.visitField(access, name, descriptor, signature, value);
        }
    }

    @Override
    public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
        if (this.suppressHooks) {
            return super.visitMethod(access, name, descriptor, signature, exceptions);
        } else {
            this.transformer.callDescriptorHooks(this.classInfo, descriptor);
            if (exceptions != null) {
                for (String exception : exceptions) {
                    this.transformer.callHooks(this.classInfo, exception);
                }
            }

            // Example: class a.b.C and method run give the id a/b/C.run; the descriptor is not
            // part of it, so overloads share one id.
            String methodId = this.className.replace(".", "/") + "." + name;
            boolean profile = this.transformer.isProfiling() && !this.className.contains("kotlin");

            // The exceptions array is passed on as null, so the written method has no throws list;
            // profiling stays off for any class whose name contains kotlin.
            return new ProfilingMethodVisitor(this, Opcodes.ASM8, super.visitMethod(access, name, descriptor, signature, null), profile, methodId);
        }
    }
}
