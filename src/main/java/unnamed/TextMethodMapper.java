/*
 * Fills a caller-supplied map that redirects calls to static text factory methods of the client
 * API (Text, Style, ClickEvent, HoverEvent and TextJSON) to methods on the class that
 * ClassNameResolver gives for TextFactory. Each entry pairs a source member reference with a
 * target one, both written as internal class names with JVM method descriptors. The descriptor is
 * identical on both sides of every entry, so only the owner and sometimes the method name change.
 * Entries are added with put, so an existing value under the same key is overwritten.
 */
package unnamed;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Text Method mapper utility class.
 */
public final class TextMethodMapper {
	public static void addMappings(Map<MemberReference, MemberReference> mappings) {
		try {
			// Resolved once and used as the target owner of every entry below.
			String className = ClassNameResolver.resolve(TextFactory.class);
			mappings.put(
					MemberReference.of("dev/xdark/clientapi/text/Text", "of", "(Ljava/lang/String;)Ldev/xdark/clientapi/text/Text;"),
					MemberReference.of(className, "of", "(Ljava/lang/String;)Ldev/xdark/clientapi/text/Text;")
			);
			mappings.put(
					MemberReference.of("dev/xdark/clientapi/text/Text", "keybinding", "(Ljava/lang/String;)Ldev/xdark/clientapi/text/TextKeybinding;"),
					MemberReference.of(className, "keybinding", "(Ljava/lang/String;)Ldev/xdark/clientapi/text/TextKeybinding;")
			);
			// Style.create is redirected to a method named newStyle, one of the entries whose
			// target name differs from the source name.
			mappings.put(
					MemberReference.of("dev/xdark/clientapi/text/Style", "create", "()Ldev/xdark/clientapi/text/Style;"),
					MemberReference.of(className, "newStyle", "()Ldev/xdark/clientapi/text/Style;")
			);

			// This and the next entry are two Style.of overloads, one taking an int plus an Object
			// array and one taking only the array; both target overloaded style methods and differ
			// only in descriptor.
			mappings.put(
					MemberReference.of("dev/xdark/clientapi/text/Style", "of", "(I[Ljava/lang/Object;)Ldev/xdark/clientapi/text/Style;"),
					MemberReference.of(className, "style", "(I[Ljava/lang/Object;)Ldev/xdark/clientapi/text/Style;")
			);
			mappings.put(
					MemberReference.of("dev/xdark/clientapi/text/Style", "of", "([Ljava/lang/Object;)Ldev/xdark/clientapi/text/Style;"),
					MemberReference.of(className, "style", "([Ljava/lang/Object;)Ldev/xdark/clientapi/text/Style;")
			);

			// Text.of(Object[]) maps to text, while Text.of(String) above keeps the name of; the
			// two sources share a name and differ only in descriptor.
			mappings.put(
					MemberReference.of("dev/xdark/clientapi/text/Text", "of", "([Ljava/lang/Object;)Ldev/xdark/clientapi/text/Text;"),
					MemberReference.of(className, "text", "([Ljava/lang/Object;)Ldev/xdark/clientapi/text/Text;")
			);

			// Nested types such as ClickEvent$Action appear in descriptors under their binary name
			// with a dollar sign.
			mappings.put(
					MemberReference.of("dev/xdark/clientapi/text/ClickEvent", "of", "(Ldev/xdark/clientapi/text/ClickEvent$Action;Ljava/lang/String;)Ldev/xdark/clientapi/text/ClickEvent;"),
					MemberReference.of(className, "clickEvent", "(Ldev/xdark/clientapi/text/ClickEvent$Action;Ljava/lang/String;)Ldev/xdark/clientapi/text/ClickEvent;")
			);

			mappings.put(
					MemberReference.of("dev/xdark/clientapi/text/HoverEvent", "of", "(Ldev/xdark/clientapi/text/HoverEvent$Action;Ldev/xdark/clientapi/text/Text;)Ldev/xdark/clientapi/text/HoverEvent;"),
					MemberReference.of(className, "hoverEvent", "(Ldev/xdark/clientapi/text/HoverEvent$Action;Ldev/xdark/clientapi/text/Text;)Ldev/xdark/clientapi/text/HoverEvent;")
			);

			// Json related
			mappings.put(
					MemberReference.of("dev/xdark/clientapi/text/TextJSON", "textToJson", "(Ldev/xdark/clientapi/text/Text;)Ljava/lang/String;"),
					MemberReference.of(className, "textToJson", "(Ldev/xdark/clientapi/text/Text;)Ljava/lang/String;")
			);
			mappings.put(
					MemberReference.of("dev/xdark/clientapi/text/TextJSON", "jsonToText", "(Ljava/lang/String;)Ldev/xdark/clientapi/text/Text;"),
					MemberReference.of(className, "jsonToText", "(Ljava/lang/String;)Ldev/xdark/clientapi/text/Text;")
			);
			mappings.put(
					MemberReference.of("dev/xdark/clientapi/text/TextJSON", "fromJsonLenient", "(Ljava/lang/String;)Ldev/xdark/clientapi/text/Text;"),
					MemberReference.of(className, "fromJsonLenient", "(Ljava/lang/String;)Ldev/xdark/clientapi/text/Text;")
			);
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	private TextMethodMapper() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
