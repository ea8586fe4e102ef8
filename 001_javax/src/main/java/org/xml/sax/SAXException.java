package org.xml.sax;

/**
 * Encapsulate a general SAX error or warning.
 *
 * <p>
 * This class can contain basic error or warning information from either the XML parser or the application: a parser writer
 * or application writer can subclass it to provide additional functionality. SAX handlers may throw this exception or
 * any exception subclassed from it.
 * </p>
 *
 * <p>
 * If the application needs to pass through other types of exceptions, it must wrap those exceptions in a SAXException or
 * an exception derived from a SAXException.
 * </p>
 */
public class SAXException extends Exception {
    /**
     * Create a new SAXException.
     *
     */
    public SAXException() {
    }

    /**
     * Create a new SAXException.
     *
     * @param message
     *            The detail message.
     */
    public SAXException(String message) {
    }

    /**
     * Create a new SAXException wrapping an existing exception.
     *
     * @param e
     *            The exception to be wrapped in a SAXException.
     */
    public SAXException(Exception e) {
    }

    /**
     * Create a new SAXException from an existing exception.
     *
     * @param message
     *            The detail message.
     * @param e
     *            The exception to be wrapped in a SAXException.
     */
    public SAXException(String message, Exception e) {
    }

    /**
     * Return a detail message for this exception.
     *
     * @return The error or warning message.
     */
    public native String getMessage();

    /**
     * Return the embedded exception, if any.
     *
     * @return The embedded exception, or null if there is none.
     */
    public native Exception getException();

    /**
     * Convert this exception to a string.
     */
    public native String toString();
}
