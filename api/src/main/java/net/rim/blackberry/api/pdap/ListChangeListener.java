/*
 * Interface without methods, so an implementing class needs no code.
 */
package net.rim.blackberry.api.pdap;

public interface ListChangeListener {
}
