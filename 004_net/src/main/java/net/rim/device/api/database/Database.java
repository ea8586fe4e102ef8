package net.rim.device.api.database;

import java.io.InputStream;
import java.io.OutputStream;

import net.rim.device.api.io.URI;

/**
 * A database connection, opened or created through {@link DatabaseFactory}. SQL statements are created with
 * {@link #createStatement(String)} or run directly with {@link #executeStatement(String)}.
 */
public interface Database
{
    /**
     * Closes this database.
     *
     * @exception DatabaseIOException     Thrown if an IO error occurs.
     */
    public void close() throws DatabaseIOException;

    /**
     * Instantiates a statement to be executed against this database.
     *
     * @param query     String containing a query.
     *
     * @return Database statement.
     *
     * @exception DatabaseException       Thrown if the statement cannot be created.
     */
    public Statement createStatement( final String query ) throws DatabaseException;

    /**
     * @return URI for this database.
     *
     * @exception DatabasePathException   Thrown if the uri cannot be obtained.
     */
    public URI getFile() throws DatabasePathException;

    /**
     * @return Number of table rows that were modified, inserted, or deleted in the most recently
     *         completed insert, update, or delete statement.
     *
     * @exception net.rim.device.api.database.DatabaseException
     *                                    Thrown if the operation was not successful.
     * @see #lastInsertedRowID
     */
    public int getNumberOfChanges() throws DatabaseException;

    /**
     * @return Row ID of the most recent successful insertion.
     *
     * @exception DatabaseException       Thrown if the operation was not successful.
     */
    public long lastInsertedRowID() throws DatabaseException;

    /**
     * @return Most recent SQL error message or null.
     *
     * @exception DatabaseException       Thrown if getting the most recent error operation was not successful.
     */
    public String getLastError() throws DatabaseException;

    /**
     * @return True if database is encrypted.
     *
     * @exception DatabaseException       Thrown if the operation was not successful.
     */
    public boolean isEncrypted() throws DatabaseException;

    /**
     * This method returns a DatabaseSecurityOptions instance for a
     * database.
     *
     * @return DatabaseSecurityOptions instance or null if database is not encrypted.
     *
     * @exception net.rim.device.api.database.DatabaseException
     *                                Thrown if the operation was not successful.
     */
    public DatabaseSecurityOptions getDatabaseSecurityOptions() throws DatabaseException;

    /**
     * Begins a transaction.
     *
     * @exception net.rim.device.api.database.DatabaseException
     *                Thrown if the operation was not successful.
     */
    public void beginTransaction() throws DatabaseException;

    /**
     * Commits the current transaction.
     *
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public void commitTransaction() throws DatabaseException;

    /**
     * Rolls back the current transaction.
     *
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public void rollbackTransaction() throws DatabaseException;

    /**
     * Executes an SQL statement directly.
     *
     * @param statement  String containing a SQL query.
     *
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public void executeStatement( final String statement ) throws DatabaseException;

    /**
     * Attaches another database file to this connection under the given alias.
     *
     * @param file URI of the database to attach.
     *
     * @param memo  String containing the alias for the attached database.
     *
     * @param databaseSecurityOptions Security options for an encrypted
     *            database. For a non-encrypted database, specify null.
     *
     * @exception DatabaseException
     *                Thrown if the attach operation was not successful.
     */
    public void attach( final net.rim.device.api.io.URI file, final String memo, final net.rim.device.api.database.DatabaseSecurityOptions databaseSecurityOptions ) throws DatabaseException;

    /**
     * This method detaches a database that was
     * attached earlier by calling the attach() method.
     *
     * @param memo  String containing the alias used in prior attach() method call.
     *
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public void detach( final String memo ) throws DatabaseException;

    /**
     * This method creates a BLOB OutputStream.
     *
     * @param tableName String containing the name of the table containing the BLOB.
     * @param fieldName String containing the name of the field in the table.
     * @param key Primary key of the table indexed by tableName.
     *
     * @return The output stream.
     *
     * @exception DatabaseException  Thrown if the operation was not successful.
     */
    public OutputStream createBlobOutputStream( final String tableName, final String fieldName, final long key ) throws DatabaseException;

    /**
     * This method creates a BLOB OutputStream.
     *
     * @param prefix String containing the prefix for an ATTACHed database.
     * @param tableName String containing the name of the table containing the BLOB.
     * @param fieldName String containing the name of the field in the table.
     * @param key Primary key of the table indexed by tableName.
     *
     * @return The output stream.
     *
     * @exception DatabaseException  Thrown if the operation was not successful.
     */
    public OutputStream createBlobOutputStream( final String prefix, final String tableName, final String fieldName, final long key ) throws DatabaseException;

    /**
     * This method creates a BLOB InputStream.
     *
     * @param tableName String containing the name of the table containing the BLOB.
     * @param fieldName String containing the name of the field in the table.
     * @param key Primary key of the table indexed by tableName.
     *
     * @return The input stream.
     *
     * @exception DatabaseException  Thrown if the operation was not successful.
     */
    public InputStream createBlobInputStream( final String tableName, final String fieldName, final long key ) throws DatabaseException;

    /**
     * This method creates a BLOB InputStream.
     *
     * @param prefix String containing the prefix for an ATTACHed database.
     * @param tableName String containing the name of the table containing the BLOB.
     * @param fieldName String containing the name of the field in the table.
     * @param key Primary key of the table indexed by tableName.
     *
     * @return The input stream.
     *
     * @exception DatabaseException  Thrown if the operation was not successful.
     */
    public InputStream createBlobInputStream( final String prefix, final String tableName, final String fieldName, final long key ) throws DatabaseException;
    
    /**
     * @return the number of bytes of cache memory currently used by this database connection
     * 
     * @throws DatabaseException
     */
    public int getCacheUsed() throws DatabaseException;
    
    /**
     * @return the number of bytes of schema memory currently used by this database connection
     * 
     * @throws DatabaseException
     */
    public int getSchemaUsed() throws DatabaseException;
    
    /**
     * @return the number of bytes of statement memory currently used by this 
     * database connection
     * 
     * @throws DatabaseException
     */
    public int getStatementUsed() throws DatabaseException;
}
