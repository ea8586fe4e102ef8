package net.rim.device.api.database;

import net.rim.device.api.io.URI;
import net.rim.device.api.system.ControlledAccessException;

/**
 * Factory class for objects implementing the Database interface.
 */
public class DatabaseFactory
{
    /**
     * Every create, openOrCreate, exists, delete, encrypt and decrypt overload is static
     * synchronized, so those calls serialize on the DatabaseFactory class lock and only one of
     * them runs at a time. This method and all open overloads are not synchronized, so they can
     * run alongside any of those calls. A sequence such as exists followed by open is therefore
     * never atomic through this class. This method takes no path or URI and declares no checked
     * exception.
     */
    public static native String getDefaultRoot();

    /**
     * @param path             Path of the database to create, including filename.
     * @param databaseSecurityOptions
     *                         DatabaseSecurityOptions to use to encrypt this database.
     *
     * @exception DatabaseIOException
     *                                  Thrown if an IO error occurs.
     * @exception DatabasePathException
     *                                  Thrown if the pathname is not valid or destination path is invalid.
     */
    synchronized public static native Database create( final String path, final DatabaseSecurityOptions databaseSecurityOptions ) throws DatabaseIOException, DatabasePathException;

    /**
     * @param path             Path of the database to create, including filename.
     * @param databaseSecurityOptions
     *                         DatabaseSecurityOptions to use to encrypt this database.
     * @param options          DatabaseOptions for this database.
     *
     * @exception DatabaseIOException
     *                                  Thrown if an IO error occurs.
     * @exception DatabasePathException
     *                                  Thrown if the pathname is not valid or destination path is invalid.
     */
    synchronized public static native Database create( final String path, final DatabaseSecurityOptions databaseSecurityOptions, final DatabaseOptions options ) throws DatabaseIOException, DatabasePathException;

    /**
     * Creates the database at the specified path.
     *
     * @param path Path of the database to create, including filename.
     *
     * @exception DatabaseIOException Thrown if an IO error occurs.
     * @exception DatabasePathException Thrown if the pathname is not valid or destination path is invalid.
     */
    synchronized public static native Database create( final String path ) throws DatabaseIOException, DatabasePathException;

    /**
     * Creates the database at the specified path.
     *
     * @param path Path of the database to create, including filename.
     * @param options DatabaseOptions for this database.
     *
     * @exception DatabaseIOException Thrown if an IO error occurs.
     * @exception DatabasePathException Thrown if the pathname is not valid or destination path is invalid.
     */
    synchronized public static native Database create( final String path, final DatabaseOptions options ) throws DatabaseIOException, DatabasePathException;

    /**
     * Creates the database with the specified URI.
     *
     * @param uri  Uniform resource identifier for the database.
     *
     * @exception DatabaseIOException Thrown if an IO error occurs.
     * @exception DatabasePathException Thrown if the pathname is not valid or destination path is invalid.
     */
    synchronized public static native Database create( final URI uri ) throws DatabaseIOException, DatabasePathException;

    /**
     * Creates the database with the specified URI.
     *
     * @param uri Uniform resource identifier for the database.
     * @param options DatabaseOptions for this database.
     *
     * @exception DatabaseIOException Thrown if an IO error occurs.
     * @exception DatabasePathException Thrown if the pathname is not valid or destination path is invalid.
     */
    synchronized public static native Database create( final URI uri, final DatabaseOptions options ) throws DatabaseIOException, DatabasePathException;

    /**
     * Creates the database with the specified URI.
     *
     * @param uri        Uniform resource identifier for the database.
     * @param databaseSecurityOptions DatabaseSecurityOptions to encrypt this database.
     *
     * @exception DatabaseIOException Thrown if an IO error occurs.
     * @exception DatabasePathException Thrown if the pathname is not valid or destination path is invalid.
     */
    synchronized public static native Database create( final URI uri, final DatabaseSecurityOptions databaseSecurityOptions ) throws DatabaseIOException, DatabasePathException;

    /**
     * @param uri        Uniform resource identifier for the database.
     * @param databaseSecurityOptions
     *                         DatabaseSecurityOptions to use to encrypt this database.
     * @param options          DatabaseOptions for this database.
     *
     * @exception DatabaseIOException
     *                                  Thrown if an IO error occurs.
     * @exception DatabasePathException
     *                                  Thrown if the pathname is not valid or destination path is invalid.
     */
    synchronized public static native Database create( final URI uri, final DatabaseSecurityOptions databaseSecurityOptions, final DatabaseOptions options ) throws DatabaseIOException, DatabasePathException;

    /**
     * Opens a database with the specified URI.
     *
     * @param uri Uniform resource identifier for the database.
     *
     * @exception ControlledAccessException
     *                                  Thrown if the application does not have sufficient privileges to perform the
     *                                  requested operation.
     * @exception DatabaseIOException  Thrown if an IO error occurs.
     * @exception DatabasePathException Thrown if the pathname is not valid.
     */
    public static native Database open( final URI uri ) throws ControlledAccessException, DatabaseIOException, DatabasePathException;

    /**
     * Opens a database with the specified URI.
     *
     * @param uri Uniform resource identifier for the database.
     * @param options DatabaseOptions for this database.
     *
     * @exception ControlledAccessException
     *                                  Thrown if the application does not have sufficient privileges to perform the
     *                                  requested operation.
     * @exception DatabaseIOException Thrown if an IO error occurs.
     * @exception DatabasePathException Thrown if the pathname is not valid or destination path is invalid.
     */
    public static native Database open( final URI uri, DatabaseOptions options ) throws ControlledAccessException, DatabaseIOException, DatabasePathException;

    /**
     * Opens a database with the specified URI.
     *
     * @param uri Uniform resource identifier for the database.
     * @param readOnly  Read only access for the database.
     *
     * @exception ControlledAccessException
     *               Thrown if the application does not have sufficient privileges to perform the
     *               requested operation.
     * @exception DatabaseIOException Thrown if an IO error occurs.
     * @exception DatabasePathException Thrown if the pathname is not valid.
     */
    public static native Database open( final URI uri, final boolean readOnly ) throws ControlledAccessException, DatabaseIOException, DatabasePathException;

    /**
     * Opens a database with the specified URI.
     *
     * @param uri Uniform resource identifier for the database.
     * @param readOnly  Read only access for the database.
     * @param options DatabaseOptions for this database.
     *
     * @exception ControlledAccessException
     *               Thrown if the application does not have sufficient privileges to perform the
     *               requested operation.
     * @exception DatabaseIOException Thrown if an IO error occurs.
     * @exception DatabasePathException Thrown if the pathname is not valid or destination path is invalid.
     */
    public static native Database open( final URI uri, boolean readOnly, DatabaseOptions options ) throws ControlledAccessException, DatabaseIOException, DatabasePathException;

    /**
     * Opens a database with the specified URI.
     *
     * @param uri              Uniform resource identifier for the database.
     * @param readOnly         Read only access for the database.
     * @param databaseSecurityOptions
     *                         DatabaseSecurityOptions to use for this encrypted database.
     * @param options          DatabaseOptions for this database.
     *
     * @exception ControlledAccessException
     *                                  Thrown if the application does not have sufficient privileges to perform the
     *                                  requested operation.
     * @exception DatabaseIOException
     *                        Thrown if an IO error occurs.
     * @exception DatabasePathException
     *                                  Thrown if the pathname is not valid or destination path is invalid.
     */
    public static native Database open( final URI uri, boolean readOnly, DatabaseSecurityOptions databaseSecurityOptions, DatabaseOptions options ) throws ControlledAccessException, DatabaseIOException, DatabasePathException;

    /**
     * @param path Path to the database file.
     *
     * @exception ControlledAccessException
     *                        Thrown if the application does not have sufficient privileges to perform the
     *                        requested operation.
     * @exception DatabaseIOException
     *                        Thrown if an IO error occurs.
     * @exception DatabasePathException
     *                        Thrown if the pathname is not valid.
     */
    public static native Database open( final String path ) throws ControlledAccessException, DatabaseIOException, DatabasePathException;

    /**
     * @param path Path to the database file.
     * @param options DatabaseOptions for this database.
     *
     * @exception ControlledAccessException
     *                        Thrown if the application does not have sufficient privileges to perform the
     *                        requested operation.
     * @exception DatabaseIOException
     *                        Thrown if an IO error occurs.
     * @exception DatabasePathException
     *                        Thrown if the pathname is not valid or destination path is invalid.
     */
    public static native Database open( final String path, DatabaseOptions options ) throws ControlledAccessException, DatabaseIOException, DatabasePathException;

    /**
     * @param path Path to the database file.
     * @param readOnly  Read only access for the database.
     *
     * @exception ControlledAccessException
     *                        Thrown if the application does not have sufficient privileges to perform the
     *                        requested operation.
     * @exception DatabaseIOException
     *                        Thrown if an IO error occurs.
     * @exception DatabasePathException
     *                        Thrown if the pathname is not valid.
     */
    public static native Database open( final String path, final boolean readOnly ) throws ControlledAccessException, DatabaseIOException, DatabasePathException;

    /**
     * @param path Path to the database file.
     * @param readOnly  Read only access for the database.
     * @param options DatabaseOptions for this database.
     *
     * @exception ControlledAccessException
     *                        Thrown if the application does not have sufficient privileges to perform the
     *                        requested operation.
     * @exception DatabaseIOException
     *                        Thrown if an IO error occurs.
     * @exception DatabasePathException
     *                        Thrown if the pathname is not valid or destination path is invalid.
     */
    public static native Database open( String path, boolean readOnly, DatabaseOptions options ) throws ControlledAccessException, DatabaseIOException, DatabasePathException;

    /**
     * @param path             Path of the database to open, including filename.
     * @param readOnly         Read only access for the database.
     * @param databaseSecurityOptions
     *                         DatabaseSecurityOptions to use for this encrypted database.
     * @param options          DatabaseOptions for this database.
     *
     * @exception ControlledAccessException
     *                                  Thrown if the application does not have sufficient privileges to perform the
     *                                  requested operation.
     * @exception DatabaseIOException Thrown if an IO error occurs.
     * @exception DatabasePathException Thrown if the pathname is not valid or destination path is invalid.
     */
    public static native Database open( String path, boolean readOnly, DatabaseSecurityOptions databaseSecurityOptions, DatabaseOptions options ) throws ControlledAccessException, DatabaseIOException, DatabasePathException;

    /**
     * Opens an existing database, or creates a database if it does not exist at the specified path.
     *
     * @param path Path of the database to create, including filename.
     *
     * @exception DatabaseIOException  Thrown if an IO error occurs.
     * @exception ControlledAccessException
     *                Thrown if the application does not have sufficient privileges to perform
     *                the requested operation.
     * @exception DatabasePathException Thrown if the pathname is not valid or the path is invalid.
     */
    synchronized public static native Database openOrCreate( final String path ) throws DatabaseIOException, ControlledAccessException, DatabasePathException;

    /**
     * Opens an existing database, or creates a database if it does not exist at the specified path.
     *
     * @param path Path of the database to open, including filename.
     * @param options DatabaseOptions for this database.
     *
     * @exception DatabaseIOException Thrown if an IO error occurs.
     * @exception ControlledAccessException
     *                                  Thrown if the application does not have sufficient privileges to perform
     *                                  the requested operation.
     * @exception DatabasePathException Thrown if the pathname is not valid or destination path is invalid.
     */
    synchronized public static native Database openOrCreate( final String path, DatabaseOptions options ) throws DatabaseIOException, ControlledAccessException, DatabasePathException;

    /**
     * Opens an existing database, or creates a database if it does not exist for the specified URI.
     *
     * @param uri  Uniform resource identifier for the database.
     *
     * @exception DatabaseIOException Thrown if an IO error occurs.
     * @exception ControlledAccessException
     *                                  Thrown if the application does not have sufficient privileges to perform
     *                                  the requested operation.
     * @exception DatabasePathException Thrown if the pathname is not valid or destination path is invalid.
     */
    synchronized public static native Database openOrCreate( final URI uri ) throws DatabaseIOException, ControlledAccessException, DatabasePathException;

    /**
     * Opens an existing database, or creates a database if it does not exist for the specified URI.
     *
     * @param uri Uniform resource identifier for the database.
     * @param options DatabaseOptions for this database.
     *
     * @exception DatabaseIOException
     *                                  Thrown if an IO error occurs.
     * @exception ControlledAccessException
     *                                  Thrown if the application does not have sufficient privileges to perform
     *                                  the requested operation.
     * @exception DatabasePathException Thrown if the pathname is not valid or destination path is invalid.
     */
    synchronized public static native Database openOrCreate( final URI uri, DatabaseOptions options ) throws DatabaseIOException, ControlledAccessException, DatabasePathException;

    /**
     * Opens an existing database, or creates a database if it does not exist for the specified URI.
     *
     * @param uri      Uniform resource identifier for the database.
     * @param databaseSecurityOptions
     *                 DatabaseSecurityOptions used to decrypt this database.
     *
     * @exception DatabaseIOException
     *                        Thrown if an IO error occurs.
     * @exception ControlledAccessException
     *                        Thrown if the application does not have sufficient privileges to perform
     *                        the requested operation.
     * @exception DatabasePathException
     *                        Thrown if the pathname is not valid or destination path is invalid.
     *
     * @see net.rim.device.api.database.DatabaseSecurityOptions
     */
    synchronized public static native Database openOrCreate( final URI uri, final DatabaseSecurityOptions databaseSecurityOptions ) throws DatabaseIOException, ControlledAccessException, DatabasePathException;

    /**
     * Opens an existing database, or creates a database if it does not exist for the specified URI.
     *
     * @param uri              Uniform resource identifier for the database.
     * @param databaseSecurityOptions
     *                         DatabaseSecurityOptions used to decrypt this database.
     * @param options          DatabaseOptions for this database.
     *
     * @exception DatabaseIOException
     *                                  Thrown if an IO error occurs.
     * @exception ControlledAccessException
     *                                  Thrown if the application does not have sufficient privileges to perform
     *                                  the requested operation.
     * @exception DatabasePathException
     *                                  Thrown if the pathname is not valid or destination path is invalid.
     */
    synchronized public static native Database openOrCreate( final URI uri, final DatabaseSecurityOptions databaseSecurityOptions, DatabaseOptions options ) throws DatabaseIOException, ControlledAccessException, DatabasePathException;

    /**
     * Opens an existing database, or creates a database if it does not exist at the specified path.
     *
     * @param path      Path of the database to open, including filename.
     * @param databaseSecurityOptions
     *                         DatabaseSecurityOptions used to decrypt this database.
     *
     * @exception DatabaseIOException
     *                        Thrown if an IO error occurs.
     * @exception ControlledAccessException
     *                        Thrown if the application does not have sufficient privileges to perform
     *                        the requested operation.
     * @exception DatabasePathException
     *                        Thrown if the pathname is not valid or destination path is invalid.
     *
     * @see net.rim.device.api.database.DatabaseSecurityOptions
     */
    synchronized public static native Database openOrCreate( final String path, final DatabaseSecurityOptions databaseSecurityOptions ) throws DatabaseIOException, ControlledAccessException, DatabasePathException;

    /**
     * Opens an existing database, or creates a database if it does not exist at the specified path.
     *
     * @param path              Path of the database to open, including filename.
     * @param databaseSecurityOptions
     *                         DatabaseSecurityOptions used to decrypt this database.
     * @param options          DatabaseOptions for this database.
     *
     * @exception DatabaseIOException
     *                                  Thrown if an IO error occurs.
     * @exception ControlledAccessException
     *                                  Thrown if the application does not have sufficient privileges to perform
     *                                  the requested operation.
     * @exception DatabasePathException
     *                                  Thrown if the pathname is not valid or destination path is invalid.
     */
    synchronized public static native Database openOrCreate( final String path, final DatabaseSecurityOptions databaseSecurityOptions, DatabaseOptions options ) throws DatabaseIOException, ControlledAccessException, DatabasePathException;

    /**
     * Determines whether a database exists for the path.
     *
     * @param path Path of the database to check for, including filename.
     *
     * @return     True if the database exists.
     *
     * @exception DatabaseIOException
     *                        Thrown if an IO error occurs.
     * @exception DatabasePathException
     *                        Thrown if the pathname is not valid or destination path is invalid.
     */
    synchronized static public native boolean exists( final String path ) throws DatabasePathException, DatabaseIOException;

    /**
     * Determines whether a database exists for the URI.
     *
     * @param uri  Uniform resource identifier for the database.
     *
     * @return      True if the database exists otherwise false.
     *
     * @exception DatabaseIOException
     *                Thrown if an IO error occurs.
     * @exception DatabasePathException Thrown if the pathname is not valid or destination path is invalid.
     */
    synchronized static public native boolean exists( final URI uri ) throws DatabasePathException, DatabaseIOException;

    /**
     * Deletes the database, if it exists.
     *
     * @param uri  URI to the database.
     *
     * @exception DatabaseIOException
     *                Thrown if an IO error occurs.
     * @exception DatabasePathException Thrown if the pathname is not valid or destination path is invalid.
     */
    synchronized static public native void delete( final URI uri ) throws DatabaseIOException, DatabasePathException;

    /**
     * Deletes the database, if it exists.
     *
     * @param path Path to the database, including filename.
     *
     * @exception DatabaseIOException
     *                Thrown if an IO error occurs.
     * @exception DatabasePathException
     *                Thrown if the pathname is not valid or destination path is invalid.
     */
    synchronized static public native void delete( final String path ) throws DatabaseIOException, DatabasePathException;

    /**
     * Encrypts a database.
     *
     * @param uri      URI to the database.
     * @param databaseSecurityOptions
     *                 DatabaseSecurityOptions to encrypt this database.
     *
     * @exception DatabaseIOException
     *                        Thrown if an IO error occurs.
     * @exception DatabasePathException
     *                        Thrown if the pathname is not valid or destination path is invalid.
     */
    synchronized static public native void encrypt( final URI uri, final DatabaseSecurityOptions databaseSecurityOptions ) throws DatabaseIOException, DatabasePathException;

    /**
     * Encrypts a database.
     *
     * @param path               Path to the database, including filename.
     * @param databaseSecurityOptions
     *                           DatabaseSecurityOptions to use to encrypt this database.
     *
     * @exception DatabaseIOException
     *                                  Thrown if an IO error occurs.
     * @exception DatabasePathException
     *                                  Thrown if the pathname is not valid or destination path is invalid.
     * @see net.rim.device.api.database.DatabaseSecurityOptions
     */
    synchronized static public native void encrypt( final String path, final DatabaseSecurityOptions databaseSecurityOptions ) throws DatabaseIOException, DatabasePathException;

    /**
     * Decrypts a database.
     *
     * @param uri  URI to the database.
     *
     * @exception DatabaseIOException
     *                Thrown if an IO error occurs.
     * @exception DatabasePathException Thrown if the pathname is not valid or destination path is invalid.
     */
    synchronized static public native void decrypt( final URI uri ) throws DatabaseIOException, DatabasePathException;

    /**
     * Decrypts a database.
     *
     * @param path Path to the database, including filename.
     *
     * @exception DatabaseIOException
     *                Thrown if an IO error occurs.
     * @exception DatabasePathException
     *                Thrown if the pathname is not valid or destination path is invalid.
     */
    synchronized static public native void decrypt( final String path ) throws DatabaseIOException, DatabasePathException;
}
