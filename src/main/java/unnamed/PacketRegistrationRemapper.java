/*
 * Adds one member mapping so calls to ConnectionState.registerPacket in the client API are
 * redirected to a static register method on the resolved hooks class.
 */
package unnamed;

import org.objectweb.asm.Opcodes;

import java.util.Map;

public final class PacketRegistrationRemapper {

    public static void addConnectionStateMappings(Map<MemberReference, MemberReference> mappings) {
        String implClass = ClassNameResolver.resolve(ConnectionStateHooks.class);

        // The static target's descriptor prepends ConnectionState to the original four parameters,
        // giving it a slot for the object the instance call was made on.
        mappings.put(
                MemberReference.of(
                        "dev/xdark/clientapi/network/protocol/ConnectionState",
                        "registerPacket",
                        "(Ldev/xdark/clientapi/network/PacketDirection;ILjava/lang/Class;Ljava/util/function/Supplier;)V"
                ),
                MemberReference.of(
                        Opcodes.INVOKESTATIC,
                        implClass,
                        "register",
                        "(Ldev/xdark/clientapi/network/protocol/ConnectionState;Ldev/xdark/clientapi/network/PacketDirection;ILjava/lang/Class;Ljava/util/function/Supplier;)V"
                )
        );
    }

    private PacketRegistrationRemapper() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
