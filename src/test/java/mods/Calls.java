package mods;

import dev.xdark.clientapi.event.Event;
import dev.xdark.clientapi.event.render.HungerRender;
import dev.xdark.clientapi.jvm.Intrinsics;

import java.net.URI;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.function.Supplier;

// A mod class for the patching tests: each case makes calls that the platform reroutes or leaves alone.
// No string concatenation here: javac would make it an invokedynamic that the patcher refuses.
public class Calls implements Function<String, Object> {
	@Override
	public Object apply(String call) {
		try {
			switch (call) {
				case "getProperty":
					// Both overloads are used, and each must be rerouted to its own target. The
					// second property is unset, so the default comes back.
					return List.of(System.getProperty("java.version"), System.getProperty("calls.none", "default"));
				case "sleep":
					Thread.sleep(1);
					// The two sleep overloads are rerouted separately.
					Thread.sleep(0, 1);
					return "slept";
				case "forName":
					// Once patched, this resolves through the patched class's own loader, so the
					// test expects the patched class.
					return Class.forName("mods.Calls");
				case "paths":
					return List.of(Paths.get("a", "b"), Paths.get(new URI("file:///tmp/c")));
				case "api":
					return List.of(Event.bus(HungerRender.class), Intrinsics.newStringUnsafe(new char[] {'a', 'b', 'c'}),
							new String(Intrinsics.getChars("abc")), Intrinsics.getUnsafe());
				case "runAsync":
					// The task comes from no mod's loader, yet the test expects it to finish.
					return CompletableFuture.runAsync(() -> { });
				default:
					// Lambdas, a method reference and an array clone are left as they are, so the
					// patched results must equal the unpatched ones.
					Supplier<String> lambda = () -> call;
					Function<List<String>, Integer> size = List::size;
					return List.of(lambda.get(), size.apply(List.of("a", "b")), new int[] {1}.clone().length);
			}
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}
}
