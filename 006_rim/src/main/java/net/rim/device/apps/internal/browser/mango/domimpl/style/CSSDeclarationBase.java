package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;
import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.DOMException;
import org.w3c.dom.css.CSSRule;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.CSSValue;

/**
 * Common part of the style declarations. A subclass stores its entries in slots from 0 to
 * capacity() - 1, some of which may be empty; each used slot holds one property code (see
 * {@link CSSUtilities#resolveStyleProperty(char)}), its value and its priority. The DOM and
 * script views of the declaration are built here from those slots.
 */
public abstract class CSSDeclarationBase extends PrototypedObject implements CSSStyleDeclaration {

    boolean flagged;

    boolean importantFlag;

    CSSDeclarationBase(PrototypedObject owner) {
        super(JavaScriptConstants.PROTOTYPE_CSSSTYLEDECLARATION, owner == null ? null : owner.getGlobalObject());
    }

    /**
     * The number of slots, used or not.
     */
    protected abstract int capacity();

    /**
     * The number of entries.
     */
    protected abstract int size();

    protected abstract boolean isValidIndex(int index);

    protected abstract char nameAtIndex(int index);

    protected abstract CSSPropertyValue valueAtIndex(int index);

    protected abstract char[] arrayValueAtIndex(int index);

    protected abstract boolean priorityAtIndex(int index);

    /**
     * The slot of the property code, or -1.
     */
    protected abstract int indexOf(char nameCode);

    /**
     * The value in the slot as used for the property nameCode.
     */
    protected CSSPropertyValue valueAtIndex(int index, char nameCode) {
        return valueAtIndex(index);
    }

    /**
     * The text of the value in the slot.
     */
    protected String getPropertyString(int index) {
        CSSPropertyValue value = valueAtIndex(index);
        return value == null ? "" : value.toString();
    }

    /**
     * The slot of the named property, or -1 when the name is unknown or not set.
     */
    protected final int indexOf(String propertyName) {
        if (propertyName == null) {
            return -1;
        }
        int code = CSSUtilities.resolveStyleProperty(propertyName, 0, propertyName.length());
        return code < 0 ? -1 : indexOf((char) code);
    }

    /**
     * The entries as "name: value; name: value !important", in slot order.
     */
    public String getCssText() {
        StringBuffer text = new StringBuffer();
        for (int i = 0, n = capacity(); i < n; i++) {
            if (isValidIndex(i)) {
                String name = CSSUtilities.resolveStyleProperty(nameAtIndex(i));
                if (name == null) {
                    continue;
                }
                if (text.length() > 0) {
                    text.append("; ");
                }
                text.append(name).append(": ").append(getPropertyString(i));
                if (priorityAtIndex(i)) {
                    text.append(" !important");
                }
            }
        }
        return text.toString();
    }

    public int getLength() {
        int length = 0;
        for (int i = capacity() - 1; i >= 0; i--) {
            if (isValidIndex(i)) {
                length++;
            }
        }
        return length;
    }

    /**
     * The name of the index-th entry in slot order, or "" when there is none.
     */
    public String item(int index) {
        if (index >= 0) {
            for (int i = 0, n = capacity(); i < n; i++) {
                if (isValidIndex(i) && index-- == 0) {
                    String name = CSSUtilities.resolveStyleProperty(nameAtIndex(i));
                    return name == null ? "" : name;
                }
            }
        }
        return "";
    }

    public CSSValue getPropertyCSSValue(String propertyName) {
        int index = indexOf(propertyName);
        if (index < 0 || !isValidIndex(index)) {
            return null;
        }
        CSSPropertyValue value = valueAtIndex(index, nameAtIndex(index));
        if (value == null) {
            return null;
        }
        if (value.getCount() > 1) {
            return new ValueListObject(this, value);
        }
        return new CSSPrimitiveValueImpl(this, value);
    }

    public String getPropertyPriority(String propertyName) {
        int index = indexOf(propertyName);
        if (index >= 0 && isValidIndex(index) && priorityAtIndex(index)) {
            return "important";
        }
        return "";
    }

    public CSSRule getParentRule() {
        return null;
    }

    /**
     * Turns a script name such as backgroundColor into the CSS property name background-color.
     */
    private static String toPropertyName(String scriptName) {
        StringBuffer name = null;
        for (int i = 0, n = scriptName.length(); i < n; i++) {
            char ch = scriptName.charAt(i);
            if (ch >= 'A' && ch <= 'Z') {
                if (name == null) {
                    name = new StringBuffer(scriptName.substring(0, i));
                }
                name.append('-').append((char) (ch + ('a' - 'A')));
            } else if (name != null) {
                name.append(ch);
            }
        }
        return name == null ? scriptName : name.toString();
    }

    @Override
    protected void enumerateCustomFields(Vector fields) {
        super.enumerateCustomFields(fields);
        fields.addElement(JavaScriptConstants.cssText);
        fields.addElement(JavaScriptConstants.length);
        fields.addElement(JavaScriptConstants.parentRule);
    }

    @Override
    protected long autogen_getField(String name) throws ThrownValue {
        if (name == JavaScriptConstants.cssText) {
            return JavaScriptEngine.makeStringValue(getCssText());
        }
        if (name == JavaScriptConstants.length) {
            return JavaScriptEngine.makeIntegerValue(getLength());
        }
        if (name == JavaScriptConstants.parentRule) {
            return JavaScriptEngine.makeObjectValue(getParentRule());
        }
        String propertyName = toPropertyName(name);
        if (CSSUtilities.resolveStyleProperty(propertyName, 0, propertyName.length()) >= 0) {
            return JavaScriptEngine.makeStringValue(getPropertyValue(propertyName));
        }
        return super.autogen_getField(name);
    }

    @Override
    protected boolean autogen_putField(String name, long value) throws ThrownValue {
        try {
            if (name == JavaScriptConstants.cssText) {
                setCssText(JavaScriptEngine.toString(value));
                return false;
            }
            if (name == JavaScriptConstants.length || name == JavaScriptConstants.parentRule) {
                return false;
            }
            String propertyName = toPropertyName(name);
            if (CSSUtilities.resolveStyleProperty(propertyName, 0, propertyName.length()) >= 0) {
                setProperty(propertyName, JavaScriptEngine.toString(value), "");
                return false;
            }
        } catch (DOMException e) {
            throw JavaScriptEngine.wrapException(e, this);
        }
        return super.autogen_putField(name, value);
    }
}
