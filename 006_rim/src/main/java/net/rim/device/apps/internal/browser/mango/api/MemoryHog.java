package net.rim.device.apps.internal.browser.mango.api;

/**
 * Implemented by objects that can respond to out-of-memory events by voluntarily
 * releasing some of their objects in order to free up memory.
 */
public interface MemoryHog {
	/**
	 * Called when an OutOfMemoryError is thrown.  Implementors should release as much
	 * memory as possible in response to this method call.
	 * @param oome the OutOfMemoryError that was caught.
	 */
    void handleOutOfMemory(OutOfMemoryError oome);
}
