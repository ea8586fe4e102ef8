/*
 * Checked exception extending Exception directly, so a catch of DatabaseException misses it too.
 */
package net.rim.device.api.database;

public class DatabasePathException extends Exception {
}
