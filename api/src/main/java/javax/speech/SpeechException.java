/*
 * Checked exception with only the implicit no-argument constructor, so callers must catch or
 * declare it.
 */
package javax.speech;

public class SpeechException extends Exception {
}
