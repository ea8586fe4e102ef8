/*
 * Hands out secure elements and card-emulation settings, but getInstance returns null, each getter
 * returns null or false and the setters ignore their argument, so nothing set is ever read back.
 */
package net.rim.device.api.io.nfc.se;

import net.rim.device.api.io.nfc.NFCException;

public class SecureElementManager {
    /**
     * Callers must null-check the result before using it.
     */
    public synchronized static SecureElementManager getInstance() {
        return null;
    }
    public SecureElement[] getSecureElements() throws NFCException {
        return null;
    }
    public SecureElement getSecureElement(int type) throws NFCException {
        return null;
    }
    public boolean isCardEmulationEnabledWhenInactive() throws NFCException {
        return false;
    }
    public void setCardEmulationEnabledWhenInactive(boolean enable) throws NFCException {
    }
    public boolean isCardEmulationEnabledWhenPowerOff() throws NFCException {
        return false;
    }
    public void setCardEmulationEnabledWhenPowerOff(boolean enable) throws NFCException {
    }
}
