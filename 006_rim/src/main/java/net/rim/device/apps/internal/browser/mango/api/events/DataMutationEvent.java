package net.rim.device.apps.internal.browser.mango.api.events;

import net.rim.device.apps.internal.browser.mango.w3c.events.CustomEvent;

/**
 * The redefined event interface for notifications about XML DOM changes.
 */
public interface DataMutationEvent extends CustomEvent {
	/**
	 * Retrieves the new value of the object when its value is changed, or the new value of the attribute when an
	 * attribute is added, removed, or modified.
	 * @return the new value
	 */
	public Object getMutatedValue();

	/**
	 * Initializes properties on this event.
	 * @param type
	 *            refers to the event type
	 * @param bubbles
	 *            whether the event bubbles or not
	 * @param cancelable
	 *            whether the default behavior for the event can be canceled or not
	 * @param previousValue
	 *            the previous value of the object when its value is changed, or the previous value of the attribute
	 *            when an attribute is added, removed, or modified
	 * @param mutatedValue
	 *            the new value of the object when its value is changed, or the new value of the attribute when an
	 *            attribute is added, removed, or modified
	 */
	public void initDataMutationEvent(String type, boolean bubbles, boolean cancelable,
			Object previousValue, Object mutatedValue);
}
