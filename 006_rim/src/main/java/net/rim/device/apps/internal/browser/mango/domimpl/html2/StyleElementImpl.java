/*
 * Backs an HTML style element whose stylesheet object is created once in the constructor and kept
 * for the element's lifetime. The sheetPending flag makes getSheet start loading only once. For
 * CSS types the inline text is parsed; for the other recognised type, a fetch starts through
 * CSSFetcher. Edits to the children or text clear the flag and reload at once, and a change to the
 * media attribute is passed on to the sheet. Script properties are served by the autogen methods
 * through the same accessors.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.domimpl.style.CSSFetcher;
import net.rim.device.apps.internal.browser.mango.domimpl.style.CSSStyleSheetImpl;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLStyleElement;
import org.w3c.dom.stylesheets.LinkStyle;
import org.w3c.dom.stylesheets.StyleSheet;

final class StyleElementImpl extends HtmlElementImpl2 implements HTMLStyleElement, LinkStyle
{
    /**
     * Created in the constructor and returned by every getSheet call, even before anything has
     * been parsed into it. The disabled state is also held here.
     */
    private CSSStyleSheetImpl styleSheet;
    /**
     * Set once a load has started. It is cleared by content edits, and also when the inline text
     * is null, so the next getSheet loads again.
     */
    private boolean           sheetPending;

    StyleElementImpl(DocumentImpl ownerDocument, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        super(ownerDocument, namespaceURI, tagIndex, caseSensitive);
        // The sheet is built in strict mode only when the document's compatibility mode is 2; its
        // case sensitivity follows the element's.
        boolean strict = ownerDocument.getCompatibilityMode() == 2;
        this.styleSheet = new CSSStyleSheetImpl(this, isCaseSensitive(), strict, this);
    }

    @Override
    protected final void childrenModified()
    {
        super.childrenModified();
        // The flag must be cleared before getSheet so that the new content is parsed; otherwise
        // the sheet would keep its old rules.
        this.sheetPending = false;
        getSheet();
    }

    @Override
    protected final void textContentModified()
    {
        super.textContentModified();
        // Text edits take the same reload path as child edits.
        this.sheetPending = false;
        getSheet();
    }

    @Override
    protected final void attributeModified(String name, String value)
    {
        super.attributeModified(name, value);
        // Only a change to the attribute named at index 139 of Strings.ATTRIBUTESLC, the index
        // getMedia reads, reaches the sheet. The match ignores case unless the element is case
        // sensitive.
        if ((this.styleSheet != null) && StringUtils.areEqual(name, Strings.ATTRIBUTESLC.get(139), !isCaseSensitive()))
            this.styleSheet.mediaChanged();
    }

    public final boolean getDisabled()
    {
        return this.styleSheet.getDisabled();
    }

    public final void setDisabled(boolean b)
    {
        this.styleSheet.setDisabled(b);
    }

    /* HTMLStyleElement implementation */

    /**
     * @see org.w3c.dom.html2.HTMLStyleElement#getMedia()
     */
    public final String getMedia()
    {
        return getCachedAttribute(139);
    }

    /**
     * @see org.w3c.dom.html2.HTMLStyleElement#setMedia(String)
     */
    public final void setMedia(String media)
    {
        setAttributeIndexed(139, media);
    }

    /**
     * @see org.w3c.dom.html2.HTMLStyleElement#getType()
     */
    public final String getType()
    {
        return getCachedAttribute(190);
    }

    /**
     * @see org.w3c.dom.html2.HTMLStyleElement#setType(String)
     */
    public final void setType(String type)
    {
        setAttributeIndexed(190, type);
    }

    /* LinkStyle implementation */
    @Override
    public final StyleSheet getSheet()
    {
        // While the flag is set, calls just return the sheet. A type other than the two handled
        // below still sets the flag, so nothing loads until the children or text change. Changing
        // the type attribute alone does not clear the flag.
        if (!this.sheetPending)
        {
            this.sheetPending = true;
            String type = getType();

            // An empty type is treated as CSS, so a style element without a type has its text
            // parsed.
            if ((type.length() == 0) || Strings.M_CSS.equalsIgnoreCase(type))
            {
                String source;

                // getTextValue may give null; the flag is then reset so that a later getSheet
                // tries again.
                if ((source = getTextValue()) != null)
                    this.styleSheet.parseFrom(source, getBaseURI());
                else
                    this.sheetPending = false;
            }
            else if (Strings.M_RIM_CSS.equalsIgnoreCase(type))
            {
                // Fetched content is decoded as UTF-8 with a CSS content type. The address comes
                // from attribute slot 181, and the result lands in the same sheet object.
                EncodingHelper encoder = new EncodingHelper(Strings.CHARSET_UTF8, Strings.M_CSS);
                encoder.setContentType(2, type);
                CSSFetcher.fetch(getOwnerDocument(), getCachedAttribute(181), encoder, this.styleSheet);
            }
        }

        return this.styleSheet;
    }

    @Override
    protected final void enumerateCustomFields(Vector defaults)
    {
        // Parent fields come first, then the four style properties that autogen_getField serves.
        super.enumerateCustomFields(defaults);
        defaults.addElement(JavaScriptConstants.disabled);
        defaults.addElement(JavaScriptConstants.media);
        defaults.addElement(JavaScriptConstants.type);
        defaults.addElement(JavaScriptConstants.sheet);
    }

    @Override
    protected final long autogen_getField(String name) throws ThrownValue
    {
        // Uses the same length-then-first-character dispatch, with == against the interned
        // constants. "media" and "sheet" both have 5 characters and are split by their first
        // letter.
        switch (name.length())
        {
            case 4:
                if (name == JavaScriptConstants.type)
                    return JavaScriptEngine.makeStringValue(getType());
                break;

            case 5:
                switch (name.charAt(0))
                {
                    case 'm':
                        if (name == JavaScriptConstants.media)
                            return JavaScriptEngine.makeStringValue(getMedia());
                        break;

                    case 's':
                        if (name == JavaScriptConstants.sheet)
                            return JavaScriptEngine.makeObjectValue(getSheet());
                        break;
                }
                break;

            case 8:
                if (name == JavaScriptConstants.disabled)
                    return JavaScriptEngine.makeBooleanValue(getDisabled());
                break;
        }

        return super.autogen_getField(name);
    }

    @Override
    protected final boolean autogen_putField(String name, long value) throws ThrownValue
    {
        switch (name.length())
        {
            case 4:
                if (name == JavaScriptConstants.type)
                {
                    setType(JavaScriptEngine.toString(value));
                    return false;
                }
                break;

            case 5:
                switch (name.charAt(0))
                {
                    case 'm':
                        if (name == JavaScriptConstants.media)
                        {
                            setMedia(JavaScriptEngine.toString(value));
                            return false;
                        }
                        break;

                    case 's':
                        // sheet is read-only from script: the write returns false and stores
                        // nothing.
                        if (name == JavaScriptConstants.sheet)
                            return false;
                        break;
                }
                break;

            case 8:
                if (name == JavaScriptConstants.disabled)
                {
                    // The script value is coerced with JavaScriptEngine.toBoolean before the sheet
                    // is disabled or enabled.
                    setDisabled(JavaScriptEngine.toBoolean(value));
                    return false;
                }
                break;

        }

        return super.autogen_putField(name, value);
    }
}
