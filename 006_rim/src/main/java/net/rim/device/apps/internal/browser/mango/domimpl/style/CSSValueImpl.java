/*
 * Wraps a parsed CSS property value as a CSSValue that scripts can see. Its cssText is the value's
 * string form, and its cssValueType tells the shared inherit value apart from every other value.
 * Subclasses can pass their own prototype id through the second constructor and reach the wrapped
 * value through getPropertyValue. Both properties are read-only to scripts. Writing cssText calls
 * setCssText, which always throws, and the DOMException is rethrown as a script exception.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;
import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.cssparser.CSSPropertyFactory;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.DOMException;
import org.w3c.dom.css.CSSValue;

/**
 * Implementation of org.w3c.dom.css.CSSValue
 *
 */
class CSSValueImpl extends PrototypedObject implements CSSValue {
	private CSSPropertyValue propertyValue;

	CSSValueImpl (PrototypedObject parent, CSSPropertyValue value)
	{
		// The plain value uses prototype id 38; subclasses choose another id through the
		// three-argument constructor.
		this(38, parent, value);
	}

	CSSValueImpl (int prototypeId, PrototypedObject parent, CSSPropertyValue value)
	{
		super(prototypeId, parent.getGlobalObject());
		propertyValue = value;
	}

	protected final CSSPropertyValue getPropertyValue ()
	{
		return propertyValue;
	}

	@Override
	public String getCssText ()
	{
		return propertyValue.toString();
	}

	@Override
	public void setCssText (String s) throws DOMException
	{
		throw new DOMException((short) 9, null);
	}

	@Override
	public short getCssValueType ()
	{
		// This is an identity test against the single DEFINED_INHERIT instance, which yields 0.
		// Any other value yields 3, including one that is equal but a separate object.
		if (propertyValue == CSSPropertyFactory.DEFINED_INHERIT) {
			return (short) 0;
		} else {
			return (short) 3;
		}
	}

	@Override
	protected void enumerateCustomFields (Vector fields)
	{
		super.enumerateCustomFields(fields);
		fields.addElement(JavaScriptConstants.cssText);
		fields.addElement(JavaScriptConstants.cssValueType);
	}

	@Override
	protected long autogen_getField (String name) throws ThrownValue
	{
		switch (name.length()) {
			case 7:
				if (name == JavaScriptConstants.cssText) {
					return JavaScriptEngine.makeStringValue(getCssText());
				}
				break;
			case 12:
				if (name == JavaScriptConstants.cssValueType) {
					return JavaScriptEngine.makeIntegerValue(getCssValueType());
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
				case 7:
					if (name == JavaScriptConstants.cssText) {
						setCssText(JavaScriptEngine.toString(value));
						return false;
					}
					break;
				case 12:
					if (name == JavaScriptConstants.cssValueType) {
						// cssValueType is computed, so a write to it returns false without
						// reaching the superclass.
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
