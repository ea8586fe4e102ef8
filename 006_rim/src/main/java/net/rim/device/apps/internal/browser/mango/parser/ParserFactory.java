package net.rim.device.apps.internal.browser.mango.parser;

import net.rim.device.apps.internal.browser.mango.api.BrowzrCallback;
import net.rim.device.apps.internal.browser.mango.api.CaretLocation;
import net.rim.device.apps.internal.browser.mango.api.Parser;
import net.rim.device.apps.internal.browser.mango.api.TextLocator;
import net.rim.device.apps.internal.browser.mango.api.TextSelector;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.parser.h5.H5ParserFactory;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;

/**
 * Factory that can be used to construct <code>Parser</code> classes that can handle
 * various types of content.
 */
public final class ParserFactory
{
    /**
     * Creates a new instance of <code>Parser</code> using the specified mime type.
     * @param core the <code>BrowzrCallback</code> instance
     * @param window the <code>Window</code> instance
     * @param mimeType the mime type of the content to be parsed
     * @return returns a new instance of <code>Parser</code>, or <code>null</code>
     *         if the mime type is not supported
     */
    public static Parser createParser(BrowzrCallback core, Window window, String mimeType) {
        // XML types are tested before HTML types, so a type that matches both checks goes to the
        // XML parser rather than the HTML one.
        if (Strings.isXmlType(mimeType)) {
            // The flag passed is whether the XML type is also an XHTML type.
            return new XmlParser(Strings.isXhtmlType(mimeType));
        } else if (Strings.isHtmlType(mimeType) && !Strings.M_RIM_HTML.equals(mimeType)) {
            return H5ParserFactory.createParser(core, window, mimeType);
        } else if(Strings.isImageType(mimeType)) {
            return new ImageParser();
        } else if(Strings.isTextType(mimeType)) {
            return new PlainTextParser(); 
        } else {
            // Any type that matches none of the checks gives null, so callers must handle a
            // missing parser.
            return null;
        }
    }
    
    
    /**
     * Constructs a <code>TextLocator</code>; not supported.
     * @param window the <code>Window</code> instance
     * @param parser the parser of the document
     * @return always <code>null</code>
     */
    public static TextLocator createTextLocator(Window window, Parser parser) {
        return null;
    }

    /**
     * Constructs a <code>TextSelector</code>; not supported.
     * @param window the <code>Window</code> instance
     * @param parser the parser of the document
     * @return always <code>null</code>
     */
    public static TextSelector createTextSelector(Window window, Parser parser) {
        return null;
    }

    /**
     * Constructs a <code>CaretLocation</code>; not supported.
     * @param window the <code>Window</code> instance
     * @param parser the parser of the document
     * @return always <code>null</code>
     */
    public static CaretLocation createCaretLocation(Window window, Parser parser) {
        return null;
    }
}
