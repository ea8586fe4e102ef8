package net.rim.device.apps.internal.browser.mango.util;

import net.rim.device.apps.internal.browser.mango.api.RimDocument;
import net.rim.device.apps.internal.browser.mango.common.Strings;

import org.w3c.dom.Document;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSSerializer;

//-------------------------------------------------------------------------------
//Provides printing capability for Documents.
//-------------------------------------------------------------------------------
public class DocumentPrinter {
    private final Document document;

    //-------------------------------------------------------------------------------
    // The constructor program code.
    //         param    document    The document to print.
    //-------------------------------------------------------------------------------
    public DocumentPrinter(Document document) {
        // Every call serializes the document as it is at that moment; nothing is cached.
        this.document = document;
    }

    //-------------------------------------------------------------------------------
    // The print program code.
    //         return    The string version of the document.
    //-------------------------------------------------------------------------------
    public String print() {
        // Assumes the document's implementation supports DOMImplementationLS. A fresh serializer
        // per call keeps print and printClean settings apart.
        LSSerializer serializer = ((DOMImplementationLS) document.getImplementation())
                .createLSSerializer();
        if (document instanceof RimDocument) {
            final RimDocument dom = (RimDocument) document;
            String contentType = dom.getDocumentEncoding().determineContentType(0);
            if (Strings.isHtml5Type(contentType)) {
                // The HTML5 fragment parameter applies only to RimDocuments whose content type is
                // HTML5; other documents use default serializer settings.
                serializer.getDomConfig().setParameter(
                        Strings.C_LS_HTML5_FRAGMENT,
                        Boolean.TRUE);
            }
        }
        return serializer.writeToString(document);
    }

    //-------------------------------------------------------------------------------
    // This method returns a <code>String</code> representation of the document.
    //
    //         return        String representation of the document.
    //-------------------------------------------------------------------------------
    public String toString() {
        // Each toString call does a full serialization.
        return print();
    }

    //-------------------------------------------------------------------------------
    // A DOM clean printing program code.
    //         return    The string version of the DOM tree.
    //-------------------------------------------------------------------------------
    public String printClean() {
        LSSerializer serializer = ((DOMImplementationLS) document.getImplementation())
                .createLSSerializer();
        // Unlike print, this never sets the HTML5 fragment parameter, whatever the content type.
        serializer.getDomConfig().setParameter(Strings.C_LS_PRETTY_PRINT,
                Boolean.TRUE);
        return serializer.writeToString(document);
    }
}
