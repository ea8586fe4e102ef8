/*
 * Checked exception with only the implicit no-argument constructor, so callers must catch or
 * declare it.
 */
package javax.microedition.pim;

public class PIMException extends Exception {
}
