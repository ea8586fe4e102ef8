/*
 * Unchecked exception, since it extends RuntimeException, so callers need not declare it.
 */
package net.rim.device.api.system;

public class ControlledAccessException extends RuntimeException {
}
