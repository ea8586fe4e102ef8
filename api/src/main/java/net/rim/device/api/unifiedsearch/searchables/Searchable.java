/*
 * Declared as a class, not an interface, with no members of its own.
 */
package net.rim.device.api.unifiedsearch.searchables;

public class Searchable {
}
