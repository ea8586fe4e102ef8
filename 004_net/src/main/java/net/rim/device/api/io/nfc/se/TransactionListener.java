/*
 * Callback handed a detected transaction's aids, one byte array per entry.
 */
package net.rim.device.api.io.nfc.se;

public interface TransactionListener {
    public void onTransactionDetected(byte[][] aids);
}
