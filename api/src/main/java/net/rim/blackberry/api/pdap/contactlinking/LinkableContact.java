/*
 * Interface without methods, so implementing it requires no code.
 */
package net.rim.blackberry.api.pdap.contactlinking;

public interface LinkableContact {
}
