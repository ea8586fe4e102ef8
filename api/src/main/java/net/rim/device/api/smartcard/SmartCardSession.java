/*
 * Subclasses must pass a card and a reader session, which the constructor ignores.
 */
package net.rim.device.api.smartcard;

public abstract class SmartCardSession {
    protected SmartCardSession(SmartCard smartCard, SmartCardReaderSession readerSession) {
    }
}
