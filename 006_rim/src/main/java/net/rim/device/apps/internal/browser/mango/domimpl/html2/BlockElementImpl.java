/*
 * Final element class that adds nothing to HtmlElementImpl2 except the DeprecatedElement marker,
 * and passes construction straight to the superclass.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;

final class BlockElementImpl extends HtmlElementImpl2
                               implements DeprecatedElement
{
    /**
     * Constructor
     */
    BlockElementImpl( final DocumentImpl document, final String namespaceURI, final int tagIndex, final boolean caseSensitive )
    {
        super( document, namespaceURI, tagIndex, caseSensitive );
    }
}
