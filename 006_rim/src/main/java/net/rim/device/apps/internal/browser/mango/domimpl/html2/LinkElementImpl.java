/*
 * Models a link element for both the DOM and script. Its attribute getters and setters read and
 * write indexed attributes through the base element, and autogen_getField and autogen_putField
 * route script property access to those same accessors. getSheet builds a CSS style sheet on first
 * call, but only when rel names a stylesheet and type is empty or CSS. It then starts the fetch
 * through CSSFetcher and caches the sheet in styleSheet. The disabled and media handling act only
 * on that cached sheet. attributeModified reacts to edits only while the element has a parent and
 * belongs to an HtmlDocumentImpl.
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

import org.w3c.dom.html2.HTMLLinkElement;
import org.w3c.dom.stylesheets.LinkStyle;
import org.w3c.dom.stylesheets.StyleSheet;

/**
 * Model for the <link> element.
 */
final class LinkElementImpl
extends HtmlElementImpl2
implements HTMLLinkElement, LinkStyle
{
    // Stylesheet, if any.
    private CSSStyleSheetImpl styleSheet;

    /**
     * Passes everything to the base element. styleSheet starts null and is set only by getSheet.
     */
    LinkElementImpl(DocumentImpl ownerDocument, String namespaceURI,
            int tagIndex, boolean caseSensitive)
    {
        super(ownerDocument, namespaceURI, tagIndex, caseSensitive);
    }

    // ---------------------
    // Protected methods
    // ---------------------

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void attributeModified(String name, String value)
    {
        super.attributeModified(name, value);

        DocumentImpl doc = getDocumentInternal();

        // Do not do anything if we are not in a document.
        if (getParentNode() == null || !(doc instanceof HtmlDocumentImpl) )
            return;

        // Name length is a quick pre-filter. Only names of 3 or 4 characters can match rel or
        // href, and only 5 characters can match media. Every other length ends with no action.
        switch (name.length())
        {
        case 3:
        case 4:
            // rel (169) or href (125)
            int index = Strings.getAttributeIndex(name, isCaseSensitive());
            // The index lookup honours the element's case sensitivity. A change to either
            // attribute notifies the document whatever the rel value is, so even a non-icon link
            // triggers fireIconChanged.
            if (index == 169 || index == 125)
            {
                ((HtmlDocumentImpl)doc).fireIconChanged();
            }
            break;

        case 5:
            // The sheet exists only after getSheet has accepted and fetched it, so a media change
            // made before then is ignored here.
            if (styleSheet == null)
                return;

            // MEDIA
            if (StringUtils.areEqual(name, Strings.ATTRIBUTESLC.get(139),
                    !isCaseSensitive()) )
            {
                styleSheet.mediaChanged();
            }
            break;
        }
    }

    // ----------------------------------------------------
    // JavaScript HTMLLinkElement interface implementation
    // ----------------------------------------------------

    /**
     * {@inheritDoc}
     */
    public final boolean getDisabled()
    {
        // With no sheet the link reports false. setDisabled below likewise drops the flag rather
        // than storing it, so disabling a link before getSheet has created its sheet has no
        // lasting effect.
        if (styleSheet == null)
            return false;
        return styleSheet.getDisabled();
    }

    /**
     * {@inheritDoc}
     */
    public final void setDisabled(boolean disabled)
    {
        if (styleSheet == null)
            return;
        styleSheet.setDisabled(disabled);
    }

    /**
     * {@inheritDoc}
     */
    public final String getCharset()
    {
        // Reads attribute index 97, the same index setCharset writes. getSheet passes this value
        // to the encoding helper.
        return getCachedAttribute(97);
    }

    /**
     * {@inheritDoc}
     */
    public final void setCharset(String charset)
    {
        setAttributeIndexed(97, charset);
    }

    /**
     * {@inheritDoc}
     */
    public final String getHref()
    {
        // Unlike the plain cached getters, href is read through getUrlAttribute, while setHref
        // stores the raw string under the same index 125. getSheet fetches from whatever this
        // returns.
        return getUrlAttribute(125);
    }

    /**
     * {@inheritDoc}
     */
    public final void setHref(String href)
    {
        setAttributeIndexed(125, href);
    }

    /**
     * {@inheritDoc}
     */
    public final String getHreflang()
    {
        return getCachedAttribute(126);
    }

    /**
     * {@inheritDoc}
     */
    public final void setHreflang(String hreflang)
    {
        setAttributeIndexed(126, hreflang);
    }

    /**
     * {@inheritDoc}
     */
    public final String getMedia()
    {
        return getCachedAttribute(139);
    }

    /**
     * {@inheritDoc}
     */
    public final void setMedia(String media)
    {
        setAttributeIndexed(139, media);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getRel()
    {
        // getSheet compares this value against the stylesheet tokens to decide whether a sheet is
        // built at all.
        String rel = getCachedAttribute(169);
        return rel;
    }

    /**
     * {@inheritDoc}
     */
    public final void setRel(String rel)
    {
        setAttributeIndexed(169, rel);
    }

    /**
     * {@inheritDoc}
     */
    public final String getRev()
    {
        return getCachedAttribute(170);
    }

    /**
     * {@inheritDoc}
     */
    public final void setRev(String rev)
    {
        setAttributeIndexed(170, rev);
    }

    /**
     * {@inheritDoc}
     */
    public final String getTarget()
    {
        // target is read through getTargetAttribute rather than the plain cached read used by the
        // other string getters.
        return getTargetAttribute(187);
    }

    /**
     * {@inheritDoc}
     */
    public final void setTarget(String target)
    {
        setAttributeIndexed(187, target);
    }

    /**
     * {@inheritDoc}
     */
    public final String getType()
    {
        return getCachedAttribute(190);
    }

    /**
     * {@inheritDoc}
     */
    public final void setType(String type)
    {
        setAttributeIndexed(190, type);
    }

    // ----------------------------------
    // Style sheet methods
    // ----------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public final StyleSheet getSheet()
    {
        // Do not reset it if it has already been set.
        if (styleSheet == null)
        {
            // Determine if the relationship type is a type that indicates
            // we are handling a stylesheet.

            String rel = getRel();
            // A rel equal to Strings.REL_STYLESHEET passes. A token list containing REL_STYLESHEET
            // passes only when REL_ALTERNATE is absent. Example: a rel holding both tokens gets no
            // sheet, styleSheet stays null, and the whole test runs again on the next call.
            if ( rel.equalsIgnoreCase(Strings.REL_STYLESHEET) ||
                    (StringUtils.hasHTMLAttributeToken(rel, Strings.REL_STYLESHEET, true) && !StringUtils.hasHTMLAttributeToken(rel, Strings.REL_ALTERNATE, true) ) )
            {
                // Validate the type; an empty string is
                // assumed to be a style sheet also.

                String type = getType();
                // An empty type counts as CSS. Any other value must satisfy Strings.isCSSType,
                // otherwise no sheet is made and getSheet returns null.
                if (type.length() == 0 || Strings.isCSSType(type))
                {
                    // Take the compatibility mode for this sheet
                    // from the document.

                    boolean strict = getDocumentInternal().getCompatibilityMode() == 2;

                    // Create a stylesheet to populate.

                    CSSStyleSheetImpl sheet = new CSSStyleSheetImpl(
                            this,
                            isCaseSensitive(),
                            strict,
                            this); // (LinkStyle)

                    String href = getHref();

                    // The helper starts from the UTF-8 and CSS constants. The two calls below then
                    // pass it the link's own charset and type attributes before the fetch.
                    EncodingHelper encoding = new EncodingHelper(Strings.CHARSET_UTF8, Strings.M_CSS);

                    // Set the charset property, if any.
                    encoding.setCharset(5, getCharset());
                    // Set the content type.

                    encoding.setContentType(2, type);

                    // Now fetch the stylesheet.

                    CSSFetcher.fetch(
                            getOwnerDocument(),
                            href,
                            encoding,
                            sheet);
                    // Once cached, later calls skip the rel and type checks and never fetch again,
                    // even if rel, type or href change afterwards.
                    styleSheet = sheet;
                }
            }
        }
        return styleSheet;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void enumerateCustomFields(Vector fields)
    {
        // These are the names this element adds on top of the base fields, matching the keys
        // autogen_getField and autogen_putField handle.
        super.enumerateCustomFields(fields);
        fields.addElement(JavaScriptConstants.disabled);
        fields.addElement(JavaScriptConstants.charset);
        fields.addElement(JavaScriptConstants.href);
        fields.addElement(JavaScriptConstants.hreflang);
        fields.addElement(JavaScriptConstants.media);
        fields.addElement(JavaScriptConstants.rel);
        fields.addElement(JavaScriptConstants.rev);
        fields.addElement(JavaScriptConstants.target);
        fields.addElement(JavaScriptConstants.type);
        fields.addElement(JavaScriptConstants.sheet);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final long autogen_getField(String key)
    throws ThrownValue
    {
        // Dispatch narrows by key length, then by one character, then checks the key by reference
        // against the JavaScriptConstants string. A key that is an equal but different String
        // instance does not match and falls through to the base class.
        switch (key.length())
        {
        case 3:
            // For length 3, the last character separates rel from rev, since both start with r.
            switch (key.charAt(2))
            {
            case 'l':
                if (key == JavaScriptConstants.rel)
                    return JavaScriptEngine.makeStringValue(getRel());
                break;
            case 'v':
                if (key == JavaScriptConstants.rev)
                    return JavaScriptEngine.makeStringValue(getRev());
                break;
            default:
                break;
            }
            break;

        case 4:
            switch (key.charAt(0))
            {
            case 'h':
                if (key == JavaScriptConstants.href)
                    return JavaScriptEngine.makeStringValue(getHref());
                break;
            case 't':
                if (key == JavaScriptConstants.type)
                    return JavaScriptEngine.makeStringValue(getType());
                break;
            default:
                break;
            }
            break;

        case 5:
            switch (key.charAt(0))
            {
            case 'm':
                if (key == JavaScriptConstants.media)
                    return JavaScriptEngine.makeStringValue(getMedia());
                break;
            case 's':
                // Reading sheet from script calls getSheet, so it may create the sheet and start
                // its fetch as a side effect.
                if (key == JavaScriptConstants.sheet)
                    return JavaScriptEngine.makeObjectValue(getSheet());
                break;
            default:
                break;
            }
            break;

        case 6:
            if (key == JavaScriptConstants.target)
                return JavaScriptEngine.makeStringValue(getTarget());
            break;

        case 7:
            if (key == JavaScriptConstants.charset)
                return JavaScriptEngine.makeStringValue(getCharset());
            break;

        case 8:
            switch (key.charAt(0))
            {
            case 'd':
                // disabled is the only boolean field. It comes from the sheet, so it reads false
                // while no sheet exists.
                if (key == JavaScriptConstants.disabled)
                    return JavaScriptEngine.makeBooleanValue(getDisabled());
                break;
            case 'h':
                if (key == JavaScriptConstants.hreflang)
                    return JavaScriptEngine.makeStringValue(getHreflang());
                break;
            default:
                break;
            }
            break;

        default:
            break;
        }

        // Keys not matched above go to the base class, including unknown keys of a handled length.
        return super.autogen_getField(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final boolean autogen_putField(String key,
            long value)
    throws ThrownValue
    {
        // Dispatch follows the same shape as autogen_getField. Each handled key converts the
        // script value with JavaScriptEngine, calls the matching setter, and returns false without
        // consulting the base class.
        switch (key.length())
        {
        case 3:
            switch (key.charAt(2))
            {
            case 'l':
                if (key == JavaScriptConstants.rel)
                {
                    setRel(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            case 'v':
                if (key == JavaScriptConstants.rev)
                {
                    setRev(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            default:
                break;
            }
            break;

        case 4:
            switch (key.charAt(0))
            {
            case 'h':
                if (key == JavaScriptConstants.href)
                {
                    setHref(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            case 't':
                if (key == JavaScriptConstants.type)
                {
                    setType(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            default:
                break;
            }
            break;

        case 5:
            switch (key.charAt(0))
            {
            case 'm':
                if (key == JavaScriptConstants.media)
                {
                    setMedia(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            case 's':
                // sheet is read-only.
                if (key == JavaScriptConstants.sheet)
                    return false;
                break;
            default:
                break;
            }
            break;

        case 6:
            if (key == JavaScriptConstants.target)
            {
                setTarget(JavaScriptEngine.toString(value));
                return false;
            }
            break;

        case 7:
            if (key == JavaScriptConstants.charset)
            {
                setCharset(JavaScriptEngine.toString(value));
                return false;
            }
            break;

        case 8:
            switch (key.charAt(0))
            {
            case 'd':
                if (key == JavaScriptConstants.disabled)
                {
                    // The value is converted with toBoolean and is dropped if no sheet exists yet.
                    setDisabled(JavaScriptEngine.toBoolean(value));
                    return false;
                }
                break;
            case 'h':
                if (key == JavaScriptConstants.hreflang)
                {
                    setHreflang(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            default:
                break;
            }
            break;

        default:
            break;
        }

        // Unmatched keys, and any not compared by reference as above, are handed to the base
        // class.
        return super.autogen_putField(key, value);
    }
}
