/*
 * Interface without methods, so implementing it requires no code.
 */
package net.rim.device.api.collection.util;

public interface FilteredList {
}
