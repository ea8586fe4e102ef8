/*
 * Keeps the ordered list of CSS rules behind a DOM CSSRuleList and exposes it to script. Rules are
 * held in a Vector: addRule appends a rule that is already built, insertRule parses rule text with
 * the owning style sheet's case-sensitivity and leniency settings and inserts the result, and
 * deleteRule removes one rule. Script sees a `length` field and integer indexes, both answered
 * through getLength and item.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.DOMException;
import org.w3c.dom.css.CSSRule;
import org.w3c.dom.css.CSSRuleList;

final class CSSRuleListImpl extends PrototypedObject implements CSSRuleList {
    private Vector rules;
    private CSSStyleSheetImpl styleSheet;
    private AbstractCSSRule ownerRule;

    CSSRuleListImpl(final CSSStyleSheetImpl styleSheet,
                    final AbstractCSSRule ownerRule) {
        // The script global object is taken from the owning style sheet, so styleSheet must not be
        // null.
        super(28, styleSheet.getGlobalObject());

        rules = new Vector();
        this.styleSheet = styleSheet;
        this.ownerRule = ownerRule;
    }

    final CSSStyleSheetImpl getStyleSheet() {
        return styleSheet;
    }

    final void addRule(final CSSRule rule) {
        rules.addElement(rule);
    }

    final void removeAllElements() {
        rules.removeAllElements();
    }

    final int insertRule(final String rule, final int index)
            throws DOMException {
        // An index equal to the current size is allowed and appends, so with 3 rules index 3 is
        // accepted and index 4 throws INDEX_SIZE_ERR.
        if (index < 0 || index > rules.size())
            throw new DOMException(DOMException.INDEX_SIZE_ERR, null);

        // Parse the rule text into a rule object owned by this list's style sheet
        AbstractCSSRule rule_obj = StyleSheetParser.getInstance(styleSheet.isCaseSensitive(), styleSheet.isLenient()).parseStyleSheet(styleSheet, index, ownerRule, rule);

        // Rules at or after index move up by one, and the returned value is simply the index that
        // was asked for.
        rules.insertElementAt(rule_obj, index);
        return index;
    }

    final void deleteRule(final int index) throws DOMException {
        // Make sure that the index is valid
        if (index < 0 || index >= rules.size())
            throw new DOMException(DOMException.INDEX_SIZE_ERR, null);

        // Remove the object if valid
        rules.removeElementAt(index);
    }

    // CSSRuleList
    @Override
    public final int getLength() {
        return rules.size();
    }

    @Override
    public final CSSRule item(final int index) {
        // An out-of-range index returns null instead of throwing, and autogen_getElement turns
        // that null into undefined for script.
        if (index >= 0 && index < rules.size())
            return (CSSRule) rules.elementAt(index);

        return null;
    }

    // ScriptObject.
    @Override
    protected final void enumerateCustomIndexes(final Vector indexes) {
        // Indexes are listed as the strings "0" to "length-1", which matches the integer lookups
        // autogen_getElement accepts.
        for (int i = 0, length = getLength(); i < length; ++i)
            indexes.addElement(Integer.toString(i));
    }

    @Override
    protected final void enumerateCustomFields(final Vector fields) {
        super.enumerateCustomFields(fields);
        fields.addElement(JavaScriptConstants.length);
    }

    @Override
    protected final long autogen_getField(final String identifier)
            throws ThrownValue {
        // The identifier is compared by reference, so only the shared constant string matches, not
        // an equal copy.
        if (identifier == JavaScriptConstants.length)
            return JavaScriptEngine.makeIntegerValue(getLength());

        return super.autogen_getField(identifier);
    }

    @Override
    protected final boolean autogen_putField(final String identifier,
                                             final long value) throws ThrownValue {
        // Writes to `length` are stopped here and never reach the superclass, so script cannot
        // resize the list this way.
        if (identifier == JavaScriptConstants.length)
            return false;

        return super.autogen_putField(identifier, value);
    }

    @Override
    protected final long autogen_getElement(final long identifier)
            throws ThrownValue {
        // Only value type 0 (an integer index) is handled here; every other key type goes to the
        // superclass lookup.
        switch (Value.getType(identifier)) {
            case 0: {
                // integer index
                final CSSRule rule = item(Value.getIntegerValue(identifier));
                return rule == null ? Value.UNDEFINED : JavaScriptEngine.makeObjectValue(rule);
            }
        }

        return super.autogen_getElement(identifier);
    }
}
