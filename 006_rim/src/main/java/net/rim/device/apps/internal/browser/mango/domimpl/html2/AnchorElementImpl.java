/*
 * Exposes an anchor element's attributes both as typed Java accessors and as script-visible
 * properties. Each getter and setter pair reads or writes one indexed attribute. autogen_getField
 * and autogen_putField map a script property name onto those accessors by narrowing on name length
 * and one character, then confirming by reference equality with a JavaScriptConstants name. The
 * URL parts (protocol, host, hostname, port, pathname, search, hash) have no storage of their own:
 * reads split the current href with URLDecompositionHelper, and writes rebuild href and store it
 * again. enumerateCustomFields lists the same nineteen names the two dispatch methods recognise,
 * after the superclass names.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.URLDecompositionHelper;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLAnchorElement;

/**
 * HTMLAnchorElement - An anchor.
 */
final class AnchorElementImpl extends HtmlElementImpl2 implements HTMLAnchorElement
{
    /**
     * Only forwards to the superclass; every value this class exposes lives in the element's
     * indexed attribute store, so the class has no fields of its own.
     */
    AnchorElementImpl(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive) {
        super(document, namespaceURI, tagIndex, caseSensitive);
    }
    
    /****************************
     * HTMLAnchorElement methods *
     ****************************/
    
    /**
     * A single character access key to give access to the form control.
     */
    public final String getAccessKey()  { return getCachedAttribute(83); }

    /**
     * Each setter writes through setAttributeIndexed with the same index its getter reads, so each
     * pair addresses one attribute; changing the index in only one of the two would split them
     * apart.
     */
    public final void setAccessKey(String accessKey)    {   setAttributeIndexed(83, accessKey);  }


    /**
     * Comma-separated list of lengths, defining an active region 
     * geometry.
     */
    public final String getCoords()  { return getCachedAttribute(111); }

    /**
     * Comma-separated list of lengths, defining an active region 
     * geometry.
     */
    public final void setCoords(String coords)    {   setAttributeIndexed(111, coords);  }


    /**
     * The absolute URI of the linked resource, if any.
     */
    @Override
    public final String getHref()  { return getUrlAttribute(125); }

    /**
     * Stores the string as given, while the getter reads through getUrlAttribute rather than the
     * getCachedAttribute path the other string getters use. Every URL-part write in
     * autogen_putField also ends up here.
     */
    public final void setHref(String href)    {   setAttributeIndexed(125, href); }


    /**
     * Language code of the linked resource, if any.
     */
    public final String getHreflang()  { return getCachedAttribute(126); }

    public final void setHreflang(String hreflang)    {   setAttributeIndexed(126, hreflang);  }

    
    /**
     * The name of an anchor.
     */
    @Override
    public final String getName()  { return getCachedAttribute(142); }

    /**
     * Plain indexed write; script assignments to name arrive here after JavaScriptEngine.toString
     * conversion.
     */
    public final void setName(String name)    {   setAttributeIndexed(142, name);  }


    /**
     * Forward link type.
     */
    public final String getRel()  { return getCachedAttribute(169); }

    public final void setRel(String rel)    {   setAttributeIndexed(169, rel);  }


    /**
     * Reverse link type.
     */    
    public final String getRev()  { return getCachedAttribute(170); }

    public final void setRev(String rev)    {   setAttributeIndexed(170, rev);  }
    
    
    /**
     * The shape of the active area. 
     */
    public final String getShape()  { return getCachedAttribute(178); }

    public final void setShape(String shape)    {   setAttributeIndexed(178, shape);  }
    
    
    /**
     * The position in the tabbing order occupied by this element.
     */    
    public final int getTabIndex()  { return getIntAttribute(186); }

    /**
     * tabIndex is the only numeric attribute here, so it goes through the int attribute helpers;
     * script writes reach it after toInt32 conversion.
     */
    public final void setTabIndex(int tabIndex)    {   setIntAttribute(186, tabIndex);  }
    
     
    /**
     * The target of this element.
     */
    @Override
    public final String getTarget()  { return getTargetAttribute(187); }

    /**
     * Plain write, whereas the getter reads through getTargetAttribute instead of the cached
     * string read.
     */
    public final void setTarget(String target)    {   setAttributeIndexed(187, target);  }


    /**
     * The character encoding of the linked resource.
     */
    public final String getCharset()  { return getCachedAttribute(97); }

    public final void setCharset(String charset)    {   setAttributeIndexed(97, charset);  }


    /**
     * The value of this attribute indicates the content type of the linked resource, 
     * if any. Typical values are "text/html", "text/css", and "application/xhtml+xml".
     */
    public final String getType()  { return getCachedAttribute(190); }

    public final void setType(String type)    {   setAttributeIndexed(190, type);  }

    /**
     * blur and focus do nothing but toggle the active state through setActiveState: false for
     * blur, true for focus.
     */
    @Override
    public final void blur()   { setActiveState(false);  }
    
    @Override
    public final void focus() {  setActiveState(true);   }

    /**
     * String conversion of the element yields whatever getHref returns, so it goes through the
     * same getUrlAttribute read.
     */
    @Override
    public final String toString() {  return getHref();  }

    /**
     * Adds this element's script property names to out so they can be listed alongside the
     * inherited ones.
     */
    @Override
    protected final void enumerateCustomFields(Vector out)
    {
        // Superclass names go in first, so they precede this element's names in out.
        super.enumerateCustomFields(out);
        out.addElement(JavaScriptConstants.accessKey);
        out.addElement(JavaScriptConstants.charset);
        out.addElement(JavaScriptConstants.coords);
        out.addElement(JavaScriptConstants.href);
        out.addElement(JavaScriptConstants.hreflang);
        out.addElement(JavaScriptConstants.name);
        out.addElement(JavaScriptConstants.rel);
        out.addElement(JavaScriptConstants.rev);
        out.addElement(JavaScriptConstants.shape);
        out.addElement(JavaScriptConstants.tabIndex);
        out.addElement(JavaScriptConstants.target);
        out.addElement(JavaScriptConstants.type);
        // These seven names have no attribute of their own; autogen_getField computes each one
        // from href on every read.
        out.addElement(JavaScriptConstants.protocol);
        out.addElement(JavaScriptConstants.host);
        out.addElement(JavaScriptConstants.hostname);
        out.addElement(JavaScriptConstants.port);
        out.addElement(JavaScriptConstants.pathname);
        out.addElement(JavaScriptConstants.search);
        out.addElement(JavaScriptConstants.hash);
    }

    /**
     * Resolves a script property read. It switches on the name's length and then on one character
     * that tells the candidates apart, then confirms with ==. For example, "hostname" has length 8
     * and 's' at index 2, so it returns getHostname applied to the current href. Any name not
     * matched here, including one with the right characters but a different String instance, falls
     * through to the superclass.
     */
    @Override
    protected final long autogen_getField(String field) throws ThrownValue {
        // Length is checked first because it is cheap and splits the nineteen names into small
        // groups; within a group, the chosen character position differs for every member.
        switch (field.length()) {
        case 3:
            switch(field.charAt(2)) {
            case 'l':
                // Reference comparison, not equals, so this matches only when field is the very
                // instance held in JavaScriptConstants.
                if (field == JavaScriptConstants.rel) {
                    return JavaScriptEngine.makeStringValue(getRel());
                }
                break;
            case 'v':
                if (field == JavaScriptConstants.rev) {
                    return JavaScriptEngine.makeStringValue(getRev());
                }
                break;
            }
            break;
        case 4:        
            switch(field.charAt(2)) {
            case 'e':
                if (field == JavaScriptConstants.href) {
                    return JavaScriptEngine.makeStringValue(getHref());
                }
                break;
            case 'm':
                if (field == JavaScriptConstants.name) {
                    return JavaScriptEngine.makeStringValue(getName());
                }
                break;
            case 'p':
                if (field == JavaScriptConstants.type) {
                    return JavaScriptEngine.makeStringValue(getType());
                }
                break;
            // "port" is the only four-letter name here with 'r' at index 2.
            case 'r' :
                if (field == JavaScriptConstants.port) {
                    // Recomputed from the href string on every read; the port is never kept
                    // separately.
                    return JavaScriptEngine.makeStringValue(URLDecompositionHelper.getPort(getHref()));
                }
                break;
            // "hash" and "host" both have 's' at index 2, so both are tested in this branch.
            case 's':
                if (field == JavaScriptConstants.hash) {
                    return JavaScriptEngine.makeStringValue(URLDecompositionHelper.getHash(getHref()));
                }
                else if (field == JavaScriptConstants.host) {
                    return JavaScriptEngine.makeStringValue(URLDecompositionHelper.getHost(getHref()));
                }
                break;
            }
            break;
        case 5:
            if (field == JavaScriptConstants.shape) {
                return JavaScriptEngine.makeStringValue(getShape());
            }
            break;
        // Six-letter names are told apart by their first character: 'c' for coords, 's' for
        // search, 't' for target.
        case 6:
            switch (field.charAt(0)) {
            case 'c':
                if (field == JavaScriptConstants.coords) {
                    return JavaScriptEngine.makeStringValue(getCoords());
                }
                break;
            case 's':
                if (field == JavaScriptConstants.search) {
                    return JavaScriptEngine.makeStringValue(URLDecompositionHelper.getSearch(getHref()));
                }
                break;
            case 't':
                if (field == JavaScriptConstants.target) {
                    return JavaScriptEngine.makeStringValue(getTarget());
                }
                break;
            }
            break;
        case 7:
            if (field == JavaScriptConstants.charset) {
                return JavaScriptEngine.makeStringValue(getCharset());
            }
            break;
        // Eight-letter names differ at index 2: tabIndex 'b', hreflang 'e', protocol 'o', hostname
        // 's', pathname 't'.
        case 8:
            switch (field.charAt(2)) {
            case 'b':
                if (field == JavaScriptConstants.tabIndex) {
                    // Only this property is returned as an integer value; all others are strings.
                    return JavaScriptEngine.makeIntegerValue(getTabIndex());
                }
                break;
            case 'e':
                if (field == JavaScriptConstants.hreflang) {
                    return JavaScriptEngine.makeStringValue(getHreflang());
                }
                break;
            case 'o':
                if (field == JavaScriptConstants.protocol) {
                    return JavaScriptEngine.makeStringValue(URLDecompositionHelper.getProtocol(getHref()));
                }
                break;
            case 's':
                if (field == JavaScriptConstants.hostname) {
                    return JavaScriptEngine.makeStringValue(URLDecompositionHelper.getHostname(getHref()));
                }
                break;
            case 't':
                if (field == JavaScriptConstants.pathname) {
                    return JavaScriptEngine.makeStringValue(URLDecompositionHelper.getPathname(getHref()));
                }
                break;
            }
            break;            
        case 9:
            if (field == JavaScriptConstants.accessKey) {
               return JavaScriptEngine.makeStringValue(getAccessKey());
            }
            break;
        }
        // Reached by every name this class does not handle, so inherited properties still resolve.
        return super.autogen_getField(field);
    }
    
    /**
     * Resolves a script property write with the same length-and-character dispatch as
     * autogen_getField. It converts the value with JavaScriptEngine.toString, or toInt32 for
     * tabIndex, calls the matching setter, and returns false for every name it handles. Unmatched
     * names are passed to the superclass.
     */
    @Override
    protected final boolean autogen_putField(String field, long value) throws ThrownValue {
        switch (field.length()) {
        case 3:
            switch(field.charAt(2)) {
            case 'l':
                if (field == JavaScriptConstants.rel) {
                    setRel(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            case 'v':
                if (field == JavaScriptConstants.rev) {
                    setRev(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            }
            break;
        case 4:        
            switch(field.charAt(2)) {
            case 'e':
                if (field == JavaScriptConstants.href) {
                    setHref(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            case 'm':
                if (field == JavaScriptConstants.name) {
                    setName(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            case 'p':
                if (field == JavaScriptConstants.type) {
                    setType(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            case 'r':
                if (field == JavaScriptConstants.port) {
                    // Read-modify-write of href: for example, writing port reads the current href,
                    // lets setPort splice the new port into it, and stores the result with
                    // setHref. The outcome therefore depends on the href present at the time of
                    // the write.
                    String port = JavaScriptEngine.toString(value);
                    setHref(URLDecompositionHelper.setPort(getHref(), port));
                    return false;
                }
                break;   
            case 's':
                if (field == JavaScriptConstants.hash) {
                    String hash = JavaScriptEngine.toString(value);
                    setHref(URLDecompositionHelper.setHash(getHref(), hash));
                    return false;
                }
                // Not an else-if, but the hash branch returns first, so at most one of these two
                // tests takes effect.
                if (field == JavaScriptConstants.host) {
                    String host = JavaScriptEngine.toString(value);
                    setHref(URLDecompositionHelper.setHost(getHref(), host));
                    return false;    
                }
                break;
            }
            break;            
           
        case 5:
            if (field == JavaScriptConstants.shape) {
                setShape(JavaScriptEngine.toString(value));
                return false;
            }
            break;
        case 6:
            switch (field.charAt(0)) {
            case 'c':
                if (field == JavaScriptConstants.coords) {
                    setCoords(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            case 's':
                if (field == JavaScriptConstants.search) {
                    String search = JavaScriptEngine.toString(value);
                    setHref(URLDecompositionHelper.setSearch(getHref(), search));
                    return false;
                }
                break;
            case 't':
                if (field == JavaScriptConstants.target) {
                    setTarget(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            }
            break;
        case 7:
            if (field == JavaScriptConstants.charset) {
                setCharset(JavaScriptEngine.toString(value));
                return false;
            }
            break;
        case 8:
            switch(field.charAt(2)) {   
            case  'b':
                if (field == JavaScriptConstants.tabIndex) {
                    // toInt32 turns the script value into a 32-bit integer before it is stored
                    // through setIntAttribute.
                    setTabIndex(JavaScriptEngine.toInt32(value));
                    return false;
                }
                break;
            case  'e':
                if (field == JavaScriptConstants.hreflang) {
                    setHreflang(JavaScriptEngine.toString(value));
                    return false;
                }
                break;                  
            case 'o':
                if (field == JavaScriptConstants.protocol) {
                    String protocol = JavaScriptEngine.toString(value);
                    // Like port, protocol, hostname and pathname are rebuilt into a whole new href
                    // rather than stored on their own.
                    setHref(URLDecompositionHelper.setProtocol(getHref(), protocol));
                    return false;
                }
                break;
            case 's':
                if (field == JavaScriptConstants.hostname) {
                    String hostname = JavaScriptEngine.toString(value);
                    setHref(URLDecompositionHelper.setHostname(getHref(), hostname));
                    return false;
                }
                break;
            case 't':
                if (field == JavaScriptConstants.pathname) {
                    String pathname = JavaScriptEngine.toString(value);
                    setHref(URLDecompositionHelper.setPathname(getHref(), pathname));
                    return false;
                }
                break;
            }
            break;
        case 9:
            if (field == JavaScriptConstants.accessKey) {
                setAccessKey(JavaScriptEngine.toString(value));
                return false;
            }
            break;
        }
        // Names not handled here keep their inherited write behaviour.
        return super.autogen_putField(field, value);
    }
    

}
