/*
 * Base for CSS rule objects that scripts can see. It stores the rule type, the owning sheet and
 * the enclosing rule, and exposes them to the script engine as the properties type, cssText,
 * parentStyleSheet and parentRule. Script reads and writes go through autogen_getField and
 * autogen_putField. These first narrow the name by its length, then compare it by reference
 * against the shared constants, and pass any name that does not match to PrototypedObject.
 * Subclasses supply real cssText; at this level it reads as null.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.DOMException;
import org.w3c.dom.css.CSSRule;
import org.w3c.dom.css.CSSStyleSheet;

/**
 * Abstract implementation of org.w3c.dom.css.CSSRule
 *
 */
abstract class AbstractCSSRule extends PrototypedObject implements CSSRule {
	// prototype id for each rule type, indexed by the rule type
	private static final int[] PROTOTYPE_IDS = {36, 30, 35, 34, 31, 32, 33};
	private short type;
	private CSSStyleSheetImpl styleSheet;
	private CSSRule parentRule;

	protected AbstractCSSRule (short type, CSSStyleSheetImpl styleSheet, CSSRule parentRule)
	{
		// The type selects the prototype id from PROTOTYPE_IDS, so it must be 0 to 6 or this
		// throws ArrayIndexOutOfBoundsException. styleSheet must be non-null because its global
		// object is taken before any field is set.
		super(PROTOTYPE_IDS[type], styleSheet.getGlobalObject());
		this.type = type;
		this.styleSheet = styleSheet;
		this.parentRule = parentRule;
	}

	@Override
	public short getType ()
	{
		return type;
	}

	@Override
	public String getCssText ()
	{
		return null;
	}

	@Override
	public void setCssText (String s) throws DOMException
	{
		// Writes to cssText always fail at this level: the DOMException with code 9 is caught in
		// autogen_putField and rethrown as a script exception.
		throw new DOMException((short) 9, null);
	}

	@Override
	public CSSStyleSheet getParentStyleSheet ()
	{
		return styleSheet;
	}

	@Override
	public CSSRule getParentRule ()
	{
		return parentRule;
	}

	@Override
	protected void enumerateCustomFields (Vector fields)
	{
		super.enumerateCustomFields(fields);
		fields.addElement(JavaScriptConstants.type);
		fields.addElement(JavaScriptConstants.cssText);
		fields.addElement(JavaScriptConstants.parentStyleSheet);
		fields.addElement(JavaScriptConstants.parentRule);
	}

	@Override
	protected long autogen_getField (String name) throws ThrownValue
	{
		// Names are matched by identity, so only the exact String instances held in
		// JavaScriptConstants reach these branches. An equal but distinct string falls through to
		// the superclass.
		switch (name.length()) {
			case 4:
				if (name == JavaScriptConstants.type) {
					return JavaScriptEngine.makeIntegerValue(getType());
				}
				break;
			case 7:
				if (name == JavaScriptConstants.cssText) {
					return JavaScriptEngine.makeStringValue(getCssText());
				}
				break;
			case 10:
				if (name == JavaScriptConstants.parentRule) {
					return JavaScriptEngine.makeObjectValue(getParentRule());
				}
				break;
			case 16:
				if (name == JavaScriptConstants.parentStyleSheet) {
					return JavaScriptEngine.makeObjectValue(getParentStyleSheet());
				}
				break;
		}
		return super.autogen_getField(name);
	}

	@Override
	protected boolean autogen_putField (String name, long value) throws ThrownValue
	{
		try {
			switch (name.length()) {
				case 4:
					// These names are read-only to scripts: a write returns false without reaching
					// the superclass, and nothing is stored.
					if (name == JavaScriptConstants.type) {
						return false;
					}
					break;
				case 7:
					if (name == JavaScriptConstants.cssText) {
						setCssText(JavaScriptEngine.toString(value));
						return false;
					}
					break;
				case 10:
					if (name == JavaScriptConstants.parentRule) {
						return false;
					}
					break;
				case 16:
					if (name == JavaScriptConstants.parentStyleSheet) {
						return false;
					}
					break;
			}
		} catch (DOMException e) {
			throw JavaScriptEngine.wrapException(e, this);
		}
		return super.autogen_putField(name, value);
	}
}
