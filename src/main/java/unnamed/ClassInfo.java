package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The classes (internal names) and members (owner.name descriptor) that one patched class refers to.
 */
final class ClassInfo {
	final Set<String> classes = new LinkedHashSet<>();
	final Set<String> members = new LinkedHashSet<>();
}
