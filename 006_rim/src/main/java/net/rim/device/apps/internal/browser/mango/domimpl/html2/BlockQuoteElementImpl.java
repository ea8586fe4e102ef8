/*
 * Marks a quote element as deprecated by implementing DeprecatedElement; construction and
 * behaviour come unchanged from QuoteElementImpl.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;

final class BlockQuoteElementImpl extends QuoteElementImpl implements DeprecatedElement
{
    BlockQuoteElementImpl(DocumentImpl ownerDocument, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        super(ownerDocument, namespaceURI, tagIndex, caseSensitive);
    }
}
