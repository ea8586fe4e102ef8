/*
 * Reference element whose lookup and getter return null and whose setter discards its argument.
 */
package net.rim.device.api.io.parser.soap;

public class SOAPElementReference extends SOAPElement {
    /**
     * These fields are non-final and never assigned here, so they hold null until some caller sets
     * them.
     */
    public static String REF_ATTR;
    public static String ID_ATTR;
    public SOAPElementReference() {
    }
    public SOAPElement findSOAPElement(SOAPElement elementRoot) {
        return null;
    }
    public SOAPElement getSOAPElement() {
        return null;
    }
    public void setSOAPElement(SOAPElement element) {
    }
}
