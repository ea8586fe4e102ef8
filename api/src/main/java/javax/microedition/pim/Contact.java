/*
 * Interface without methods, so implementing it requires no code.
 */
package javax.microedition.pim;

public interface Contact {
}
