/*
 * Provides an HTML-aware DOM implementation. It widens the inherited feature check to accept the
 * HTML module at V1 or V2, plus XHTML and HTMLEvents at V2. It also creates HtmlDocumentImpl
 * documents whose XHTML flag follows the requested namespace.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.DOMImplementationImpl;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.events.EventListener;

public class HTMLDOMImplementation extends DOMImplementationImpl {

    public HTMLDOMImplementation(Window document, EventListener eventListener) {
        super(document, eventListener);
    }

    @Override
    public boolean hasFeature(String feature, String version) {
        // Feature and version names are compared ignoring case.
        if (super.hasFeature(feature, version)) {
            return true;
        }
        // Support for both V1 and V2 of HTML module
        if ((version == null || version.length() == 0 || Strings.F_V1.equalsIgnoreCase(version)) && Strings.F_HTML.equalsIgnoreCase(feature)) {
            return true;
        }
        if ((version == null || version.length() == 0 || Strings.F_V2.equalsIgnoreCase(version))
                && (Strings.F_HTML.equalsIgnoreCase(feature) || Strings.F_XHTML.equalsIgnoreCase(feature) || "HTMLEvents".equalsIgnoreCase(feature))) {
            return true;
        }
        return false;
    }

    @Override
    public Document createDocument(String namespaceURI, String qualifiedName, DocumentType documentType) throws DOMException {
        // The XHTML flag is true only when the namespace equals Strings.NS_XHTML; a null namespace
        // gives false. The document is initialized before it is returned.
        HtmlDocumentImpl newDoc = new HtmlDocumentImpl(this, getWindow(), Strings.NS_XHTML.equals(namespaceURI));
        this.initializeDocument(newDoc, namespaceURI, qualifiedName, documentType);
        return newDoc;
    }
}
