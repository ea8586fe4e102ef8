/*
 * Interface without methods, so implementing it requires no code.
 */
package javax.speech.recognition;

public interface Grammar {
}
