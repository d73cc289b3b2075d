package unnamed;

import org.objectweb.asm.Opcodes;

import java.util.Objects;

/**
 * A field or method, with the opcode that reaches it (-1: the call site's own; a table's static target: invokestatic).
 * Equal references name the same member, whatever their opcode.
 */
final class MemberReference {
	final int opcode;
	final String owner;
	final String name;
	final String descriptor;

	private MemberReference(int opcode, String owner, String name, String descriptor) {
		this.opcode = opcode;
		this.owner = owner;
		this.name = name;
		this.descriptor = descriptor;
	}

	static MemberReference of(String owner, String name, String descriptor) {
		// Reroute targets are static methods, so this form fixes the opcode to invokestatic.
		return new MemberReference(Opcodes.INVOKESTATIC, owner, name, descriptor);
	}

	static MemberReference of(int opcode, String owner, String name, String descriptor) {
		return new MemberReference(opcode, owner, name, descriptor);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof MemberReference)) return false;
		MemberReference that = (MemberReference) o;
		// The opcode is left out, so a reference taken at a call site finds its table entry
		// whatever opcode either side holds.
		return owner.equals(that.owner) && name.equals(that.name) && descriptor.equals(that.descriptor);
	}

	@Override
	public int hashCode() {
		// Hashes exactly the fields that equals compares; adding the opcode here would split equal
		// keys across buckets.
		return Objects.hash(owner, name, descriptor);
	}
}
