/*
 * Unchecked exception; inside this package its simple name shadows
 * java.lang.UnsupportedOperationException.
 */
package net.rim.device.api.system;

public class UnsupportedOperationException extends RuntimeException {
}
