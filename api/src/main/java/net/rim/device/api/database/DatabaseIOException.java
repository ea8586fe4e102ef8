/*
 * Checked exception extending Exception directly, not DatabaseException, so a catch of
 * DatabaseException misses it.
 */
package net.rim.device.api.database;

public class DatabaseIOException extends Exception {
}
