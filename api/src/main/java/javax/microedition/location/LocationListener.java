/*
 * Interface without methods, so an implementing class needs no code.
 */
package javax.microedition.location;

public interface LocationListener {
}
