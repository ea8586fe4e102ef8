package net.rim.device.apps.internal.browser.mango.api.events;

import net.rim.device.apps.internal.browser.mango.w3c.events.ProgressEvent;

/**
 * The redefined event interface for notifications about known progress.
 */
public interface DocumentProgressEvent extends ProgressEvent {
	/**
	 * Values for getState and for the state argument of both init methods. STATE_CONTENT_PARSING
	 * tags progress reported while content is parsed, and STATE_IMAGE_LOADING tags progress while
	 * images load. No constant is defined for zero. New states need distinct values, since
	 * listeners can only tell progress events apart by this number.
	 */
	public static final int STATE_CONTENT_PARSING = 1;
	public static final int STATE_IMAGE_LOADING = 2;

	/**
	 * The state of the document parsing process.
	 * @return the document parsing state
	 */
	public int getState();

	/**
	 * Initializes properties on this event.
	 * @param type
	 *            refers to the event type
	 * @param bubbles
	 *            whether the event bubbles or not
	 * @param cancelable
	 *            whether the default behavior for the event can be canceled or not
	 * @param isLengthComputable
	 *            indicates whether total work (and hence the amount of total progress) is computable or not
	 * @param loaded
	 *            the amount of work already completed by the task. In the case of networking tasks, it is recommended
	 *            that this be the length of the content downloaded and not including any header overhead or
	 *            compression.
	 * @param total
	 *            the total amount of work that the task will perform. In the case of networking tasks, it is
	 *            recommended that this be the length of the content and not including any overhead or compression. If
	 *            the length is not computable, this value should be ignored.
	 * @param state
	 *            the document parsing state
	 */
	public void initDocumentProgressEvent(String type, boolean bubbles, boolean cancelable, boolean isLengthComputable,
			long loaded, long total, int state);

	/**
	 * Initializes properties on this event.
	 * @param namespace
	 *            the namespace URI associated with this event
	 * @param type
	 *            refers to the event type
	 * @param bubbles
	 *            whether the event bubbles or not
	 * @param cancelable
	 *            whether the default behavior for the event can be canceled or not
	 * @param lengthComputable
	 *            indicates whether total work (and hence the amount of total progress) is computable or not
	 * @param loaded
	 *            the amount of work already completed by the task. In the case of networking tasks, it is recommended
	 *            that this be the length of the content downloaded and not including any header overhead or
	 *            compression.
	 * @param total
	 *            the total amount of work that the task will perform. In the case of networking tasks, it is
	 *            recommended that this be the length of the content and not including any overhead or compression. If
	 *            the length is not computable, this value should be ignored.
	 * @param state
	 *            the document parsing state
	 */
	public void initDocumentProgressEventNS(String namespace, String type, boolean bubbles, boolean cancelable,
			boolean lengthComputable, long loaded, long total, int state);
}
