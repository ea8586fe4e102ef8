package net.rim.device.api.database;

import net.rim.device.api.io.URI;
import net.rim.device.api.system.ControlledAccessException;

/**
 * Description:  The class is an utility class which has static methods which can be used to create or open Databases.  
 * The interface provides methods to create database using URI during run time or using the Database path at build time.
 */
public class DatabaseFactory
{
	/**
	 * Static synchronized methods all lock the DatabaseFactory class, so create, delete, exists,
	 * encrypt, decrypt and openOrCreate calls from different threads never overlap one another.
	 */
	public static synchronized native Database create(String dbName, DatabaseSecurityOptions securityOptions)
		throws DatabaseIOException, DatabasePathException;

	/**
	 * Takes no DatabaseSecurityOptions, unlike the two-argument openOrCreate(URI,
	 * DatabaseSecurityOptions), which is the form that accepts a passphrase for encrypted
	 * databases.
	 */
	public static synchronized native Database openOrCreate(URI uri)
		throws DatabaseIOException, ControlledAccessException, DatabasePathException;

	public static synchronized native void delete(URI uri)
		throws DatabaseIOException, DatabasePathException;

	public static synchronized native void decrypt(String dbName)
		throws DatabaseIOException, DatabasePathException;

	public static synchronized native boolean exists(URI uri)
		throws DatabasePathException, DatabaseIOException;

	/**
	 * This form has no security options parameter; the encrypted case goes through create(URI,
	 * DatabaseSecurityOptions).
	 */
	public static synchronized native Database create(URI uri)
		throws DatabaseIOException, DatabasePathException;

	/**
	 * open takes no class lock, so it can run while another thread is inside create, delete,
	 * encrypt or decrypt through this factory.
	 */
	public static native Database open(URI uri)
		throws ControlledAccessException, DatabaseIOException, DatabasePathException;

	 /**
     * Creates a database at the specified location.
     * If there is a database file already present at the
     * location referenced by the passed URI, then create() will delete that
     * first before creating a new one.  If there is a need to open a
     * database if it exists than use openOrCreate with URI.
     * 
     * @param uri The path of database to be created expressed as a URI. This supports both Windows and UNIX 
	 * absolute file paths as well as relative file paths for non-encrypted databases alone.
     * @param securityOptions Security options
     * can be null for non-encrypted databases.  Pass a non-NULL in case a
     * passphrase is required for creating an encrypted database.
     * @return Database handle to the newly created Database object.
     * Only one Database object can be opened for a database file
     * at a time.
     * 
     * @throws DatabaseIOException Exception is thrown in case of errors during database 
     * creation. 
     * @throws DatabasePathException Database exists at the
     * location reference by the path and can be opened using the
     * passed security options only. 
     * @throws NullPointerException if uri is null or securityOptions are null for an 
     * encrypted database creation. 
     */
	public static synchronized native Database create(URI uri, DatabaseSecurityOptions securityOptions)
		throws DatabaseIOException, DatabasePathException;

	/**
     * Opens an existing database. If there is no database file
     * at the specified location, then an exception will be thrown.
     * 
     * @param dbName The path of database to be opened. This supports both Windows and UNIX 
	 * absolute file paths as well as relative file paths for non-encrypted databases alone.
     * 
     * @return Database handle to an already existing database.
     * Only one Database object can be opened for a database file
     * at a time.
     * 
     * @throws net.rim.device.api.io.FileIOException  Error while reading database file.
     * @throws DatabaseIOException Error while reading database file.
     * @throws DatabasePathException Database path is currently being used 
     * by another application/thread within or the application process.
	 * @throws net.rim.device.api.system.ControlledAccessException  The application does not have permission to 
	 * open the database file.
     * @throws NullPointerException if dbName is null.  
     */
	public static native Database open(String dbName)
		throws ControlledAccessException, DatabaseIOException, DatabasePathException;

	/**
     * Opens or creates a database at the specified location. If there is no database file
     * at the specified location, then it creates a new one.  If the database file
     * exists, then open() is invoked internally.
     * @param uri The URI to be opened.
     * 					 This supports both Windows and UNIX 
	 * 					absolute file paths as well as relative file paths.
	 * @param securityOptions Security options can be null for non-encrypted databases.
	 * 					Pass a non-NULL in case a passphrase is required for opening or creating an
	 * 					encrypted database.
     * 
     * @return 	If the OPEN_EXISTING_DATABASE flag
     * 	is set, the Database will be opened. Otherwise, a new database is created.
     * 	If the database URI exists but the DatabaseSecurityOptions does not match
     * 	the values with which the
     * database was created a DatabasePathException will be thrown. 
     * 
     * @throws DatabaseIOException 	Error while writing database file.
     * @throws net.rim.device.api.io.FileIOException  Error while reading database file.
     * @throws DatabasePathException Database path mentioned by <code>URI</code> is currently being used 
     * by another application/thread within or the application process.
     * @throws NullPointerException if uri is null or securityOptions are null for an 
     * encrypted database creation. 
     */
	public static synchronized native Database openOrCreate(URI uri, DatabaseSecurityOptions securityOptions)
		throws DatabaseIOException, ControlledAccessException, DatabasePathException;

	/**
	 * The answer can be stale once the class lock is released: another thread may create or delete
	 * the database before the caller acts on the result.
	 */
	public static synchronized native boolean exists(String dbName)
		throws DatabasePathException, DatabaseIOException;

	/**
     * Creates a database at the default location.
     * If there is a database file already present at the default
     * location, then create() will delete that first before creating a
     * new one.  If there is a need to open a
     * database if it exists than use openOrCreate with path or URI.
     * 
     * @param dbName The name of database to create.
     * 
     * @return Database handle to the newly created Database object.
     * Only one Database object can be opened for a database file
     * at a time.
     * 
     * @throws DatabaseIOException 
     * @throws DatabasePathException 
     * @throws NullPointerException if dbName is null.  
     */
	public static synchronized native Database create(String dbName)
		throws DatabaseIOException, DatabasePathException;

	/**
	 * Holds the class lock, so it waits for any create, openOrCreate or encrypt already running on
	 * another thread; open does not wait.
	 */
	public static synchronized native void delete(String dbName)
		throws DatabaseIOException, DatabasePathException;

	public static synchronized native Database openOrCreate(String dbName, DatabaseSecurityOptions securityOptions)
		throws DatabaseIOException, ControlledAccessException, DatabasePathException;

	/**
     * Opens or creates a database at the default location.
     * 
     * @param dbName The name of database to open or create.
     * 
     * @return 	Database handle to an existing database.
     * If the OPEN_EXISTING_DATABASE flag
     * is set and an existing database is found, then the database returned 
     * is opened for reading/writing. otherwise, a new database is created.
     * 
     * @throws DatabaseIOException 	Error while writing database file.
     * @throws net.rim.device.api.io.FileIOException  Error while reading database file.
     * @throws DatabasePathException 
     */
	public static synchronized native Database openOrCreate(String dbName)
		throws DatabaseIOException, ControlledAccessException, DatabasePathException;

	/**
	 * Locks the class like create and delete, so it cannot overlap them on another thread.
	 */
	public static synchronized native void encrypt(String dbName, DatabaseSecurityOptions securityOptions)
		throws DatabaseIOException, DatabasePathException;

	public static synchronized native void encrypt(URI uri, DatabaseSecurityOptions securityOptions)
		throws DatabaseIOException, DatabasePathException;

	public static synchronized native void decrypt(URI uri)
		throws DatabaseIOException, DatabasePathException;

	 /**
     * Returns the root directory path used for creating database where empty path is passed.
     *  
     * @return Default root directory path.
     */
	public static native String getDefaultRoot();
}
