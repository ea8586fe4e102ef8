package net.rim.device.apps.internal.browser.mango.api.events;

import net.rim.device.apps.internal.browser.mango.w3c.events.CustomEvent;

/**
 * This defines a "layout" event.
 */
public interface LayoutEvent extends CustomEvent {
	/**
	 * Initializes properties on this event.
	 * @param type
	 *            refers to the event type
	 * @param bubbles
	 *            whether the event bubbles or not
	 * @param cancelable
	 *            whether the default behavior for the event can be canceled or not
	 * @param layoutData
	 *            the layout engine context
	 */
	public void initLayoutEvent(String type, boolean bubbles, boolean cancelable, Object layoutData);
}
