/*
 * Class with no declared members, so code can only name and construct it.
 */
package net.rim.device.api.database;

public class DatabaseOptions {
}
