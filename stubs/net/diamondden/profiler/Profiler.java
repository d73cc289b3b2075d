// Stand-in for the client's method profiler (net.diamondden.profiler): counts calls and time per method.
package net.diamondden.profiler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Profiler {
	private static final Map<String, long[]> METHODS = new ConcurrentHashMap<>();
	private static final ThreadLocal<Map<String, Long>> STARTS = ThreadLocal.withInitial(java.util.HashMap::new);

	public static void startMethod(String method) {
		STARTS.get().put(method, System.nanoTime());
	}

	public static void endMethod(String method) {
		Long start = STARTS.get().remove(method);
		long[] stats = METHODS.computeIfAbsent(method, k -> new long[2]);
		synchronized (stats) {
			stats[0]++;
			if (start != null) stats[1] += System.nanoTime() - start;
		}
	}

	/**
	 * @return the finished calls of the method, and the nanoseconds spent in them.
	 */
	public static long[] stats(String method) {
		return METHODS.getOrDefault(method, new long[2]).clone();
	}

	private Profiler() {
	}
}
