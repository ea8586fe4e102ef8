/*
 * Custom event with no detail that carries the style sheet and CSS rule a style change concerns.
 * resetFields clears both references so that a pooled instance, which EventFactory.release resets,
 * holds neither.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import net.rim.device.apps.internal.browser.mango.api.events.StyleChangeEvent;

import org.w3c.dom.css.CSSRule;
import org.w3c.dom.stylesheets.StyleSheet;

class StyleChangeEventImpl extends CustomEventImpl implements StyleChangeEvent
{

	protected final void resetFields() {
		super.resetFields();
		this.sheet = null;
		this.rule = null;
	}

	private StyleSheet sheet;
	private CSSRule rule;

	public void initStyleChangeEvent(String type, boolean canBubble,
									 boolean cancelable, StyleSheet sheet, CSSRule rule)
	{
		super.initCustomEvent(type, canBubble, cancelable, null);
		this.sheet = sheet;
		this.rule = rule;
	}

	public StyleSheet getSheet() {
		return sheet;
	}

	public CSSRule getRule() {
		return rule;
	}

}
