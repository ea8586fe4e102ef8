package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Hashtable;
import java.util.Stack;

/**
 * Pools event objects per event class.
 */
final class EventFactory
{
	/**
	 * The pool for a class is only created by release; obtain only takes from it. A new event
	 * needs a public no-arg constructor, and any failure becomes UnsupportedOperationException.
	 */
	static EventImpl obtain(Class type, boolean needsExternalHandle) {
		assert EventImpl.class.isAssignableFrom(type);
		// Grab an existing pool to work with
		Stack pool;
		synchronized(pools) {
			pool = (Stack) pools.get(type);
		}

		try {
			// Grab an existing item
			EventImpl event = null;
			if(pool != null) {
				synchronized(pool) {
					if(!pool.empty())
						event = (EventImpl) pool.pop();
				}
			}

			// Make a new one as needed
			if(event == null)
				event = (EventImpl) type.newInstance();
			else
				event.reset();

			// Return it
			event.setDispatchFlag(needsExternalHandle);
			return event;
		}

		catch(Exception ex) {
			throw new UnsupportedOperationException();
		}
	}

	static void release(EventImpl event) {
		// Only events obtained with needsExternalHandle set are pooled; all others are dropped.
		if(!event.isDispatchFlag())
			return;

		// Grab an existing pool to work with
		Class type = event.getClass();
		Stack pool;
		synchronized(pools) {
			pool = (Stack) pools.get(type);
			if(pool == null) {
				pool = new Stack();
				pools.put(type, pool);
			}
		}

		// Clear it and return it to the pool
		event.resetFields();
		synchronized(pool) {
			pool.push(event);
		}
	}

	private static Hashtable pools = new Hashtable();
}
