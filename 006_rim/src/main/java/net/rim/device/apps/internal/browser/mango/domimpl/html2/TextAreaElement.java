package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;

/**
 * All behaviour comes from QuoteElementImpl. This class only adds the DeprecatedElement type.
 */
final class TextAreaElement extends QuoteElementImpl implements DeprecatedElement
{
    TextAreaElement(DocumentImpl ownerDocument, String nodeName, int tagIndex, boolean caseSensitive)
    {
        super(ownerDocument, nodeName, tagIndex, caseSensitive);
    }
}
