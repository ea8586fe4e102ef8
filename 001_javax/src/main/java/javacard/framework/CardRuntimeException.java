/*
 * Unchecked counterpart of CardException with the same shape. The constructor ignores the reason,
 * and the getter, setter and static throwIt are native.
 */
package javacard.framework;

public class CardRuntimeException extends RuntimeException {

    public CardRuntimeException(short reason) {
    }

    public native short getReason();

    public native void setReason(short reason);

    public static native void throwIt(short reason) throws CardRuntimeException;
}
