/*
 * Container element whose add methods build typed primitives, but each add returns null and
 * getChildren and getChildAt return null, so nothing added can be read back.
 */
package net.rim.device.api.io.parser.soap;

import java.util.Vector;

public class SOAPElementContainer extends SOAPElement {
    public SOAPElementContainer() {
    }
    public void addChild(SOAPElement child) {
    }
    public Vector getChildren() {
        return null;
    }
    public SOAPElement getChildAt(int index) {
        return null;
    }
    public SOAPPrimitive addSOAPPrimitive(String id, Object value, String type) {
        return null;
    }
    public SOAPPrimitive addDecimal(String id, Integer value) {
        return null;
    }
    public SOAPPrimitive addLong(String id, Long value) {
        return null;
    }
    /**
     * Takes a primitive int, unlike addDecimal and addLong, which take boxed values and so can
     * receive null.
     */
    public SOAPPrimitive addInt(String id, int value) {
        return null;
    }
    public SOAPPrimitive addString(String id, String value) {
        return null;
    }
}
