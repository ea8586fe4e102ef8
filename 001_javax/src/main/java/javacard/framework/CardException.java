/*
 * Checked exception that carries a short reason code. The constructor discards its argument, and
 * the accessors and throwIt are native.
 */
package javacard.framework;

public class CardException extends Exception {

    public CardException(short reason) {
    }

    public native short getReason();

    public native void setReason(short reason);

    public static native void throwIt(short reason) throws CardException;
}
