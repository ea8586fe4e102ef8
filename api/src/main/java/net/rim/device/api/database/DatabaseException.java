/*
 * Checked exception, unrelated by type to the other database exceptions here.
 */
package net.rim.device.api.database;

public class DatabaseException extends Exception {
}
