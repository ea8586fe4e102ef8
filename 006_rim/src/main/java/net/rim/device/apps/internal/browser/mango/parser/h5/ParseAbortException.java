package net.rim.device.apps.internal.browser.mango.parser.h5;

/**
 * The Class ParseAbortException.
 */
final class ParseAbortException extends RuntimeException {
}
