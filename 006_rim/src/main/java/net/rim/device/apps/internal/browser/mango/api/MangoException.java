/*
 * Unchecked exception carrying an integer error code, an optional message and an optional cause.
 * The cause is kept in this class's own field, and the overridden getCause returns it; all three
 * constructors go through the last one.
 */
package net.rim.device.apps.internal.browser.mango.api;

public final class MangoException extends RuntimeException {
    private int errorCode;

    private Throwable cause;

    public MangoException(int errorCode) {
        this(errorCode, null, null);
    }

    public MangoException(int errorCode, Throwable cause) {
        this(errorCode, null, cause);
    }

    public MangoException(int errorCode, String detailMessage, Throwable cause) {
        super(detailMessage);
        this.errorCode = errorCode;
        this.cause = cause;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    @Override
    public final Throwable getCause() {
        return cause;
    }
}
