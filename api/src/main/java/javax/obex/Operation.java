/*
 * Interface without methods, so an implementing class needs no code.
 */
package javax.obex;

public interface Operation {
}
