package net.rim.device.api.database;

/**
 * Represent parameterized SQL queries.
 *
 * A statement is created from a SQL string via a Database object:
 * 
 * <code>
 * Statement stmt = database.createStatement( "SELECT name, cost FROM groceries WHERE price &lt; ? AND quantity &gt; ?" );
 * </code>
 *
 * Parameters are written as ? characters in the SQL string and filled in by position with the bind() methods
 * before the statement is executed. Results of a query are read through a Cursor obtained with getCursor().
 */
public interface Statement
{
    /**
     * Prepares the SQL statement.
     * 
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public void prepare() throws DatabaseException;

    /**
     * Retrieves the tail of the string.
     * 
     * @return String that contains the tail.
     * 
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public String getTail() throws DatabaseException;

    /**
     * Executes a prepared SQL statement.
     * 
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public void execute() throws DatabaseException;

    /**
     * Executes an insert with the given binding values.
     * 
     * @param arguments An array of binding values for the parameters of the SQL string.
     * 
     * @return Row ID of the inserted row.
     * 
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public long executeInsert( Object[] arguments ) throws DatabaseException;

    /**
     * Executes an update with the given binding values.
     * 
     * @param arguments An array of binding values for the parameters of the SQL string.
     *
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public void executeUpdate( Object[] arguments ) throws DatabaseException;

    /**
     * Returns a Cursor over the results of this query.
     * 
     * @return Cursor over the query results.
     *
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public Cursor getCursor() throws DatabaseException;

    /**
     * Sets the cursor buffer size.
     * 
     * @param rows Number of rows in the cursor buffer.
     */
    public void setCursorBufferSize( int rows );

    /**
     * Gets the cursor buffer size.
     * 
     * @return The current buffer size.
     */
    public int getCursorBufferSize();

    /**
     * Reads integers from the results into an array.
     * 
     * @param field     Array receiving the values.
     * @param offset    Offset argument.
     * @param delta     Delta argument.
     * @param stride    Stride argument.
     * 
     * @return The number of integers acquired.
     * 
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public int getIntegers( int[] field, int offset, int delta, int stride ) throws DatabaseException;

    /**
     * Reads longs from the results into an array.
     * 
     * @param field     Array receiving the values.
     * @param offset    Offset argument.
     * @param delta     Delta argument.
     * @param stride    Stride argument.
     * 
     * @return The number of longs acquired.
     * 
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public int getLongs( long[] field, int offset, int delta, long stride ) throws DatabaseException;

    /**
     * Binds an integer.
     * 
     * @param i      Sequential argument number (starting at 1).
     * @param obj Value.
     *
     * @exception DatabaseBindingException Thrown if the binding was not successful.
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public void bind( int i, int obj ) throws DatabaseException, DatabaseBindingException;

    /**
     * Binds a long.
     * 
     * @param i      Sequential argument number (starting at 1).
     * @param obj Value.
     *
     * @exception DatabaseBindingException Thrown if the binding was not successful.
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public void bind( int i, long obj ) throws DatabaseException, DatabaseBindingException;

    /**
     * Binds a float.
     * 
     * @param i      Sequential argument number (starting at 1).
     * @param obj Value.
     *
     * @exception DatabaseBindingException Thrown if the binding was not successful.
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public void bind( int i, float obj ) throws DatabaseException, DatabaseBindingException;

    /**
     * Binds a double.
     * 
     * @param i      Sequential argument number (starting at 1).
     * @param obj Value.
     *
     * @exception DatabaseBindingException Thrown if the binding was not successful.
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public void bind( int i, double obj ) throws DatabaseException, DatabaseBindingException;

    /**
     * Binds a short.
     * 
     * @param i      Sequential argument number (starting at 1).
     * @param obj Value.
     *
     * @exception DatabaseBindingException Thrown if the binding was not successful.
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public void bind( int i, short obj ) throws DatabaseException, DatabaseBindingException;

    /**
     * Binds a byte.
     * 
     * @param i      Sequential argument number (starting at 1).
     * @param obj Value.
     *
     * @exception DatabaseBindingException Thrown if the binding was not successful.
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public void bind( int i, byte obj ) throws DatabaseException, DatabaseBindingException;

    /**
     * Binds a boolean.
     * 
     * @param i      Sequential argument number (starting at 1).
     * @param obj Value.
     *
     * @exception DatabaseBindingException Thrown if the binding was not successful.
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public void bind( int i, boolean obj ) throws DatabaseException, DatabaseBindingException;

    /**
     * Binds a String.
     * 
     * @param i      Sequential argument number (starting at 1).
     * @param obj Value.
     *
     * @exception DatabaseBindingException Thrown if the binding was not successful.
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public void bind( int i, String obj ) throws DatabaseException, DatabaseBindingException;

    /**
     * Binds a zero-filled BLOB of a specified size.
     * 
     * @param i      Sequential argument number (starting at 1).
     * @param size   Size.
     *
     * @exception DatabaseBindingException Thrown if the binding was not successful.
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public void bindZeroBlob( int i, int size ) throws DatabaseException, DatabaseBindingException;

    /**
     * Binds a byte array.
     * 
     * @param i      Sequential argument number (starting at 1).
     * @param obj Value.
     *
     * @exception DatabaseBindingException Thrown if the binding was not successful.
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public void bind( int i, byte[] obj ) throws DatabaseException, DatabaseBindingException;

    /**
     * Binds a byte array of a specified size.
     * 
     * @param i      Sequential argument number (starting at 1).
     * @param obj Value.
     * @param size   Size.
     *
     * @exception DatabaseBindingException Thrown if the binding was not successful.
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public void bind( int i, byte[] obj, int size ) throws DatabaseException, DatabaseBindingException;

    /**
     * Binds a byte array of a specified size.
     * 
     * @param i      Sequential argument number (starting at 1).
     * @param obj Value.
     * @param offset  Offset.
     * @param size   Size.
     *
     * @exception DatabaseBindingException Thrown if the binding was not successful.
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public void bind( int i, byte[] obj, int offset, int size ) throws DatabaseException, DatabaseBindingException;

    /**
     * Resets the statement in preparation for re-execution.
     * 
     * @exception DatabaseException   Thrown if the operation was not successful.
     */
    public void reset() throws DatabaseException;

    /**
     * Rewinds the statement.
     * 
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public void rewind() throws DatabaseException;

    /**
     * Closes the statement.
     * 
     * @exception DatabaseException   Thrown if the operation was not successful.
     */
    public void close() throws DatabaseException;

    /**
     * Finds the index of a named parameter.
     * 
     * @param formalFieldName The name of the parameter.
     * 
     * @return The index of the parameter.
     *
     * @exception DatabaseBindingException Thrown if the parameter was not found.
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     * 
     * @see #getFormalName
     */
    public int getFormalIndex( String formalFieldName ) throws DatabaseException, DatabaseBindingException;

    /**
     * Finds the name of the parameter at the given index.
     * 
     * @param columnIndex The parameter index.
     * 
     * @return The name of the parameter.
     *
     * @exception DatabaseBindingException Thrown if the parameter was not found.
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     * 
     * @see #getFormalIndex
     */
    public String getFormalName( int columnIndex ) throws DatabaseException, DatabaseBindingException;

    /**
     * Returns the names of the result columns.
     * 
     * @return Array of column names.
     *
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public String[] getColumnNames() throws DatabaseException;

    /**
     * Returns the number of parameters in this statement.
     * 
     * @return Number of parameters.
     *
     * @exception DatabaseException
     *                Thrown if the operation was not successful.
     */
    public int getParameterCount() throws DatabaseException;
}
