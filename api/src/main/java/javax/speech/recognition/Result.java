/*
 * Interface without methods, so an implementing class needs no code.
 */
package javax.speech.recognition;

public interface Result {
}
