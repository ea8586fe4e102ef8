package net.rim.ecmascript.engine;

import net.rim.ecmascript.runtime.ThrownValue;

/**
 * Extends ThrownValue to contain a Java exception.  This is thrown
 * when a Java Exception object is to be thrown from ES/JS.
 */
public class ExceptionWrapper extends ThrownValue
{

    /**
     * Carries a Java exception through ES code. ecmaToJava returns it unchanged once it comes back
     * out to Java.
     */
    private RuntimeException exception;

    /**
     * Wrapper constructor.
     *
     * @param errorCode  Thrown ECMAScript value
     * @param exception  Java exception
     */
    public ExceptionWrapper(long errorCode, RuntimeException exception)
    {
        super(errorCode);
        this.exception = exception;
    }


    /**
     * Unwrap and return the Java exception associated with this object.
     *
     * @return The exception
     */
    final RuntimeException getException()
    {
        return exception;
    }


    /**
     * Deliver a printable description of this object.
     *
     * @return Description as a string
     */
    public String toString()
    {
        // Describes the Java exception rather than the thrown ES value.
        return exception.toString();
    }
}
