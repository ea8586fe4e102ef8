/*
 * Interface without methods, so implementing it requires no code.
 */
package javax.microedition.media.control;

public interface VideoControl {
}
