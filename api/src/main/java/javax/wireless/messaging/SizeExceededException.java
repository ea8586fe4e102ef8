/*
 * Checked exception with only the implicit no-argument constructor, so callers must catch or
 * declare it.
 */
package javax.wireless.messaging;

public class SizeExceededException extends Exception {
}
