package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.css.CSSImportRule;
import org.w3c.dom.css.CSSStyleSheet;
import org.w3c.dom.stylesheets.MediaList;

/**
 * Implements the CSSImportRule interface of the DOM2 Stylesheets module and
 * the <code>import rule</code> binding of EcmaScript 3rd Edition (ECMA-262)
 */
final class ImportRuleImpl extends AbstractCSSRule implements CSSImportRule {
    private CSSStyleSheet cssStyleSheetImpl;
    
    /** CTOR */
    ImportRuleImpl(CSSStyleSheetImpl parentStyleSheet) {
        // An import rule never has a parent rule.
        super(IMPORT_RULE, parentStyleSheet, null);
    }

    /**
     * Setter - set the actual stylesheet associated with this rule when we resolve the link.
     * @param sheet A CSSStyleSheet to store for this rule as it gets loaded.
     */
    final void setStyleSheet(CSSStyleSheet sheet) {
        // Until the linked sheet is set, href and media read as null.
        cssStyleSheetImpl = sheet;
    }

    /**
     * Get the hyperlink reference or null if the associated stylesheet is not set yet.
     */
    public final String getHref() {
        // The href comes from the loaded sheet, not from the rule's own text.
        return (cssStyleSheetImpl == null ? null : cssStyleSheetImpl.getHref());
    }

    /**
     * Get the medialist attached to this rule.
     */
    public final MediaList getMedia() {
        return (cssStyleSheetImpl == null ? null : cssStyleSheetImpl.getMedia());
    }

    /**
     * Get the associated stylesheet.
     */
    public final CSSStyleSheet getStyleSheet() {
        return cssStyleSheetImpl;
    }

    /*********************************************/
    /* Bindings                                  */
    /*********************************************/

    protected final void enumerateCustomFields(Vector fieldNames) {
        super.enumerateCustomFields(fieldNames);

        fieldNames.addElement(JavaScriptConstants.href);
        fieldNames.addElement(JavaScriptConstants.media);
        fieldNames.addElement(JavaScriptConstants.styleSheet);

    }

    protected final long autogen_getField(final String fieldName) throws ThrownValue {
        switch (fieldName.length()) {

            case 4:
                // Field names are compared by reference against the interned constants after the
                // length pre-check.
                if (fieldName == JavaScriptConstants.href)
                    return JavaScriptEngine.makeStringValue(getHref());
                break;

            case 5:
                if (fieldName == JavaScriptConstants.media)
                    return JavaScriptEngine.makeObjectValue(getMedia());
                break;

            case 10:
                if (fieldName == JavaScriptConstants.styleSheet)
                    return JavaScriptEngine.makeObjectValue(getStyleSheet());
                break;


        }
        
        return super.autogen_getField(fieldName);
    }

    protected final boolean autogen_putField(final String fieldName, final long fieldValue) throws ThrownValue {
        switch (fieldName.length()) {

            case 4:
                // href, media and styleSheet are read-only from script: writes are dropped without
                // reaching super.
                if (fieldName == JavaScriptConstants.href)
                    return false;
                break;

            case 5:
                if (fieldName == JavaScriptConstants.media)
                    return false;
                break;

            case 10:
                if (fieldName == JavaScriptConstants.styleSheet)
                    return false;
                break;

        }
        
        return super.autogen_putField(fieldName, fieldValue);
    }

}
