/*
 * Interface without methods, so an implementing class needs no code.
 */
package javax.microedition.amms.control.camera;

public interface FocusControl {
}
