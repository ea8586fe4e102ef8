/*
 * Checked, not unchecked, because it extends Exception, and it has only the no-argument
 * constructor.
 */
package net.rim.device.api.crypto;

public class CryptoUnsupportedOperationException extends Exception {
}
