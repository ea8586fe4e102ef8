/*
 * Interface without methods, so an implementing class needs no code.
 */
package net.rim.device.api.unifiedsearch.entity;

public interface SearchableEntity {
}
