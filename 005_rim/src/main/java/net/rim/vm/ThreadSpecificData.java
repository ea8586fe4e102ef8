/*
 * Keeps values per thread in numbered slots, using one static map from thread to its slot array.
 * set creates a thread's entry on first use, while get returns null for threads with no entry.
 */
package net.rim.vm;

import java.util.HashMap;
import java.util.Map;

/*
 * Per-thread storage of values in numbered slots.
 */
public class ThreadSpecificData {
	public static final int JAVASCRIPT_ENGINE_GLOBAL_OBJECT = 0;

	private static Map<Thread, ThreadSpecificData> threadData = new HashMap();
	private Object[] slots;

	private ThreadSpecificData() {
		slots = new Object[1]; // at this point - only need one slot
	}

	public static void set(Thread t, int slot, Object value) {
		ThreadSpecificData tsd = threadData.get( t);
		if (tsd == null) {
			tsd = new ThreadSpecificData();
			threadData.put( t, tsd);
		}
		// The slot array has one element, so only index 0 can be stored.
		tsd.slots[ slot] = value;
	}

	public static Object get(Thread t, int slot) {
		ThreadSpecificData tsd = threadData.get( t);
		if (tsd == null)
			return null;
		else
			return tsd.slots[ slot];
	}
}
