package net.rim.device.apps.internal.browser.mango.api.events;

import net.rim.device.apps.internal.browser.mango.w3c.events.CustomEvent;

import org.w3c.dom.css.CSSRule;
import org.w3c.dom.stylesheets.StyleSheet;

/**
 * The event interface for notifications about alterations to style information of the document.
 */
public interface StyleChangeEvent extends CustomEvent {
	/**
	 * An indirect style sheet that has been modified, or holds a modified direct style.
	 * @return a {@link StyleSheet} which represents the modified style
	 */
	public StyleSheet getSheet();

	/**
	 * If the style change was produced by an alteration of the properties of a single style rule, contains a reference
	 * to the modified rule.
	 * @return a {@link CSSRule} which represents the modified rule
	 */
	public CSSRule getRule();

	/**
	 * Initializes properties on this event.
	 * @param type
	 *            refers to the event type
	 * @param bubbles
	 *            whether the event bubbles or not
	 * @param cancelable
	 *            whether the default behavior for the event can be canceled or not
	 * @param sheet
	 *            an indirect style sheet that has been modified, or holds a modified direct style.
	 * @param rule
	 *            If the style change was produced by an alteration of the properties of a single style rule, it
	 *            contains a reference to the modified rule.
	 */
	public void initStyleChangeEvent(final String type, final boolean bubbles, final boolean cancelable,
			final StyleSheet sheet, CSSRule rule);
}
