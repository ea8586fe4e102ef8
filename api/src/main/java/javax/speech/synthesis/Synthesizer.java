/*
 * Interface without methods, so implementing it requires no code.
 */
package javax.speech.synthesis;

public interface Synthesizer {
}
