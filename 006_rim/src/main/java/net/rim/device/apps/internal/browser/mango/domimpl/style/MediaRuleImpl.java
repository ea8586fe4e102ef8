/*
 * Represents a CSS media rule: a media list paired with its own list of nested rules, exposed to
 * script as the media and cssRules properties. Inserts and deletes are forwarded to the nested
 * rule list. That list is built once in the constructor, so getCssRules keeps returning the same
 * list for the life of the rule.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.DOMException;
import org.w3c.dom.css.CSSMediaRule;
import org.w3c.dom.css.CSSRule;
import org.w3c.dom.css.CSSRuleList;
import org.w3c.dom.stylesheets.MediaList;

/**
 * Implements the CSSMediaRule interface of the DOM2 Stylesheets module and
 * the <code>media</code> binding of EcmaScript 3rd Edition (ECMA-262)
 */
final class MediaRuleImpl extends AbstractCSSRule implements CSSMediaRule {

    private StyleMediaList media;
    private CSSRuleListImpl cssRules;

    MediaRuleImpl(CSSStyleSheetImpl parentStyleSheet, CSSRule parentRule, StyleMediaList media) {
        super(MEDIA_RULE, parentStyleSheet, parentRule);

        // The list is stored as given; a null list makes getMedia and the script media property
        // return null.
        this.media = media;
        // The nested list receives both the owning sheet and this rule as context, and every
        // insert and delete below goes through it.
        this.cssRules = new CSSRuleListImpl(parentStyleSheet, this);
    }

    /**
     * Get the associated media list.
     */
    public final MediaList getMedia() {
        return media;
    }

    /**
     * Get the list of rules that apply when this rule applies, i.e. conditional group rules. 
     */
    public final CSSRuleList getCssRules() {
        return cssRules;
    }

    /**
    * {@inheritDoc}
    */
    public final int insertRule(final String rule, final int index) throws DOMException {
        // Index checks, parsing of the rule text and any DOMException all come from
        // CSSRuleListImpl; the returned index is passed back unchanged.
        return cssRules.insertRule(rule, index);
    }

    /**
    * {@inheritDoc}
    */
    public final void deleteRule(final int index) throws DOMException {
        cssRules.deleteRule(index);
    }

    /*********************************************/
    /* Bindings                                  */
    /*********************************************/

    protected final void enumerateCustomFields(Vector fieldNames) {
        super.enumerateCustomFields(fieldNames);

        fieldNames.addElement(JavaScriptConstants.media);
        fieldNames.addElement(JavaScriptConstants.cssRules);
    }

    protected final long autogen_getField(final String fieldName) throws ThrownValue {
        // Dispatches on name length and then on identity, so only the interned constants match;
        // any other name goes to the base class.
        switch (fieldName.length()) {

            case 5:
                if (fieldName == JavaScriptConstants.media)
                    return JavaScriptEngine.makeObjectValue(getMedia());
                break;

            case 8:
                if (fieldName == JavaScriptConstants.cssRules)
                    return JavaScriptEngine.makeObjectValue(getCssRules());
                break;
        }
        
        return super.autogen_getField(fieldName);
    }

    protected final boolean autogen_putField(final String fieldName, final long fieldValue) throws ThrownValue {
        switch (fieldName.length()) {

            // Both properties are read-only from script: a write returns false and leaves the rule
            // unchanged.
            case 5:
                if (fieldName == JavaScriptConstants.media)
                    return false;
                break;

            case 8:
                if (fieldName == JavaScriptConstants.cssRules)
                    return false;
                break;
        }
        
        return super.autogen_putField(fieldName, fieldValue);
    }

}
