/*
 * Models a secure element with mode, type and technology-type constants, URI lookups and listener
 * registration. Every method returns a fixed default (null or zero) or does nothing, so no state
 * is kept between calls.
 */
package net.rim.device.api.io.nfc.se;

import net.rim.device.api.io.nfc.NFCException;

public class SecureElement {
    /**
     * BATTERY_ON_MODE and SIM share the value 1, so a mode and a type cannot be told apart by the
     * number alone.
     */
    public final static int BATTERY_OFF_MODE = 0;
    public final static int BATTERY_ON_MODE = 1;
    public final static int SIM             = 1;
    public final static int EMBEDDED        = 2;
    public SecureElement() {}
    public String getUri() {
        return null;
    }
    public String getUri(byte[] aidPrefix) {
        return null;
    }
    public int getType() {
        return 0;
    }
    public int getTechnologyTypes(int mode) throws NFCException {
        return 0;
    }
    public void setTechnologyTypes(int mode, int technologyTypes) throws NFCException {
    }
    public void addTransactionListener(TransactionListener listener) throws NFCException {
    }
    public void removeTransactionListener(TransactionListener listener) throws NFCException {
    }
    public void addTechnologyTypesChangeListener(TechnologyTypesChangeListener listener) throws NFCException {
    }
    public void removeTechnologyTypesChangeListener(TechnologyTypesChangeListener listener) throws NFCException {
    }
}
