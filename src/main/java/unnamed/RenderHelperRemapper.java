/*
 * Registers member mappings that send each of four static RenderHelper calls from the client API
 * to the method with the same name and descriptor on the resolved implementation class, in a map
 * supplied by the caller.
 */
package unnamed;

import java.util.Map;

public final class RenderHelperRemapper {

    public static void addRenderHelperMappings(Map<MemberReference, MemberReference> mappings) {
        // Resolved once and used as the owner of every target, so all four mappings point to the
        // same class.
        String implClass = ClassNameResolver.resolve(RenderHelperImpl.class);

        // Unlike the packet mapping, these targets are built without an opcode, keeping name and
        // descriptor unchanged and only swapping the owner.
        mappings.put(
                MemberReference.of(
                        "dev/xdark/clientapi/opengl/RenderHelper",
                        "disableStandardItemLighting",
                        "()V"
                ),
                MemberReference.of(
                        implClass,
                        "disableStandardItemLighting",
                        "()V"
                )
        );

        mappings.put(
                MemberReference.of(
                        "dev/xdark/clientapi/opengl/RenderHelper",
                        "enableStandardItemLighting",
                        "()V"
                ),
                MemberReference.of(
                        implClass,
                        "enableStandardItemLighting",
                        "()V"
                )
        );

        // setColorBuffer is the only mapped method that returns a value, a FloatBuffer built from
        // four floats.
        mappings.put(
                MemberReference.of(
                        "dev/xdark/clientapi/opengl/RenderHelper",
                        "setColorBuffer",
                        "(FFFF)Ljava/nio/FloatBuffer;"
                ),
                MemberReference.of(
                        implClass,
                        "setColorBuffer",
                        "(FFFF)Ljava/nio/FloatBuffer;"
                )
        );

        mappings.put(
                MemberReference.of(
                        "dev/xdark/clientapi/opengl/RenderHelper",
                        "enableGUIStandardItemLighting",
                        "()V"
                ),
                MemberReference.of(
                        implClass,
                        "enableGUIStandardItemLighting",
                        "()V"
                )
        );
    }

    private RenderHelperRemapper() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
